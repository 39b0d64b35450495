package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Gson ignores the members of the "PricingReference" JSON object. It also skips this constructor,
 * so fareDetailResponse stays null after parsing.
 */
public class DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$PricingReference implements Serializable {
    final DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse fareDetailResponse;
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse$PricingReference(DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}
