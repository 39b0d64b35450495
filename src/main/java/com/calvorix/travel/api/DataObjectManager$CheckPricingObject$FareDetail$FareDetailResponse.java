package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Maps "FARE_DETAIL_RESPONSE". The keys mix cases, such as "Netfare" and "INSURANCE", and must
 * match the JSON exactly.
 */
public class DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse implements Serializable {

    final DataObjectManager$CheckPricingObject$FareDetail fareDetail;

    /**
     * Gson skips this constructor because there is no no-arg one, so parsed instances keep
     * fareDetail null.
     */
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse (DataObjectManager$CheckPricingObject$FareDetail fareDetail_){
        fareDetail = fareDetail_;
    }

    @SerializedName("FareRules")
    public DataObjectManager$FareRules fareRules;

    @SerializedName("Netfare")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$NetFare netFare;

    @SerializedName("INSURANCE")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$Insurance insurance;

    @SerializedName("INSURANCE_REQUEST")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$InsuranceRequest insuranceRequest;

    @SerializedName("Pricing")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$Pricing pricing;

    /**
     * Kept as the raw string; nothing here turns it into a boolean.
     */
    @SerializedName("IS_AT")
    public String isAt;

    @SerializedName("PaxReference")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$PaxReference paxReference;

    @SerializedName("SellResponse")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$SellResponse sellResponse;

    @SerializedName("PricingReference")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$PricingReference pricingReference;
}
