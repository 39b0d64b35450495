package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager.CheckPricingObject;
import com.calvorix.travel.api.PricingApi;
import com.calvorix.travel.model.Event;

final class PricingResultCallback extends PricingApi {

    private SearchingFragment fragment;

    PricingResultCallback(SearchingFragment fragment){
        this.fragment = fragment;
    }

    /**
     * A null offer currency is compared and stored as empty.
     */
    @Override
    protected final void onSuccess(Object result) {
        fragment.checkPricingResult = (CheckPricingObject) result;
        String offerCurrCode =  AppUtils.nullToEmpty(fragment.checkPricingResult.offerCurrencyCode);
        // The currency match ignores case.
        if (offerCurrCode.equalsIgnoreCase(AppConfig.currencyCode))
            fragment.onPricingReady();
        else {
            // Currency changed, request pricing again with the offered currency
            AppConfig.currencyCode = offerCurrCode;
            fragment.requestPricing();
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        fragment.handleRequestError(requestError);
    }
}
