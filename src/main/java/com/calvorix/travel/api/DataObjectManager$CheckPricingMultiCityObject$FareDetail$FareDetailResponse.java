package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Maps "FARE_DETAIL_RESPONSE". Gson matches key spellings exactly, and they mix cases such as
 * "Netfare", "FareRules" and "INSURANCE", so copy them verbatim.
 */
public class DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse implements Serializable {

    final DataObjectManager$CheckPricingMultiCityObject$FareDetail fareDetail;

    /**
     * Gson skips this constructor because there is no no-arg one. After parsing, fareDetail stays
     * null unless the JSON has a "fareDetail" key.
     */
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse (DataObjectManager$CheckPricingMultiCityObject$FareDetail fareDetail_){
        fareDetail = fareDetail_;
    }

    @SerializedName("FareRules")
    public DataObjectManager$FareRules fareRules;

    @SerializedName("Netfare")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$NetFare netFare;

    @SerializedName("INSURANCE")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$Insurance insurance;

    @SerializedName("INSURANCE_REQUEST")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$InsuranceRequest insuranceRequest;

    @SerializedName("Pricing")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$Pricing pricing;

    /**
     * Kept as the raw string, without parsing it as a flag.
     */
    @SerializedName("IS_AT")
    public String isAt;

    @SerializedName("PaxReference")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$PaxReference paxReference;

    @SerializedName("SellResponse")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$SellResponse sellResponse;

    @SerializedName("PricingReference")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$PricingReference pricingReference;
}
