/*
 * Handles the pricing response for a SearchingFragment. The result is stored on the fragment. If
 * its offer currency matches the current currency code, onPricingResult runs. Otherwise the
 * offered currency is stored and the exchange-rate request runs again. Errors reach onSearchError.
 */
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

    @Override
    protected final void onSuccess(Object result) {
        fragment.pricing = (CheckPricingObject) result;
        // The comparison ignores case, so "usd" matches "USD" and no repeat request is made.
        String offerCurrCode =  AppUtils.nullToEmpty(fragment.pricing.offerCurrencyCode);
        if (offerCurrCode.equalsIgnoreCase(AppConfig.currencyCode))
            fragment.onPricingResult();
        else {
            // Currency changed, request pricing again with the offered currency
            AppConfig.currencyCode = offerCurrCode;
            SearchingFragment.startExchangeRateRequest(fragment);
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        fragment.onSearchError(requestError);
    }
}
