package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Gson ignores the members of the "SellResponse" JSON object. It also skips this constructor, so
 * fareDetailResponse stays null after parsing.
 */
public class DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$SellResponse implements Serializable {
    final DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse fareDetailResponse;
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$SellResponse(DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}
