package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager.ExchangeRateObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ExchangeRateApi extends ApiRequest<ExchangeRateObj> {

    public ExchangeRateApi() {

    }

    /**
     * The auth parameter is needed only while AppConfig.isHotelSearch is false. This override is
     * not final, unlike the others, so a subclass may change it.
     */
    @Override
    public boolean needsAuthParam() {
        return AppConfig.isHotelSearch ? false : true;
    }

    public void loadExchangeRates(Context context) {
        Map<String, String> params = new HashMap<>();
        setPostParams(context, params);
    }

}
