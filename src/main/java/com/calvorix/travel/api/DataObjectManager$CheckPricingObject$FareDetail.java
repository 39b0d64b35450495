package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataObjectManager$CheckPricingObject$FareDetail implements Serializable {
    final DataObjectManager$CheckPricingObject checkPricingObject;
    /**
     * Gson skips this constructor because there is no no-arg one, so parsed instances keep
     * checkPricingObject null.
     */
    public DataObjectManager$CheckPricingObject$FareDetail(DataObjectManager$CheckPricingObject checkPricingObject_){
        checkPricingObject = checkPricingObject_;
    }
    @SerializedName("FARE_DETAIL_RESPONSE")
    public DataObjectManager$CheckPricingObject$FareDetail$FareDetailResponse response;
}
