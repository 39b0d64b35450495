package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Only the back-reference is declared, so Gson ignores this JSON object's members and leaves
 * fareDetailResponse null.
 */
public class DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$SellResponse implements Serializable {
    final DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse fareDetailResponse;
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse$SellResponse(DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}
