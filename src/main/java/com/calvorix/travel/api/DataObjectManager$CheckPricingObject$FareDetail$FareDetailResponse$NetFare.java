package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Only the back-reference is declared, so Gson ignores the "Netfare" members and leaves
 * fareDetailResponse null.
 */
public class DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$NetFare implements Serializable {
    final DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse fareDetailResponse;
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$NetFare(DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}
