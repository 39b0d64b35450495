package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataObjectManager$CheckPricingMultiCityObject$FareDetail implements Serializable {
    final DataObjectManager$CheckPricingMultiCityObject multiCityObject;
    /**
     * Gson bypasses this constructor because there is no no-arg one, so parsed instances keep
     * multiCityObject null.
     */
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail(DataObjectManager$CheckPricingMultiCityObject multiCityObject_){
        multiCityObject = multiCityObject_;
    }
    @SerializedName("FARE_DETAIL_RESPONSE")
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail$FareDetailResponse response;
}
