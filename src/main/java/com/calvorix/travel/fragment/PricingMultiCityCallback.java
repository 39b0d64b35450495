/*
 * Stores a multi-city pricing reply on the fragment and compares its currency with
 * AppConfig.currencyCode. If they match, the fragment finishes multi-city pricing at once.
 * Otherwise the global currency is switched to the offer's and fresh exchange rates are requested;
 * ExchangeRateCallback then resumes the flow.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.MultiCityPricingApi;
import com.calvorix.travel.model.Event.RequestError;

final class PricingMultiCityCallback extends MultiCityPricingApi {
    private SearchingFragment fragment;

    PricingMultiCityCallback(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.CheckPricingMultiCityObject result = (DataObjectManager.CheckPricingMultiCityObject) data;
        if (result != null) {
            fragment.multiCityPricing = result;
            // A null offer currency becomes empty, so it differs from any non-empty configured
            // code and triggers a rate request.
            String offerCurr = AppUtils.nullToEmpty(result.offerCurrencyCode);
            // The comparison ignores case, so usd and USD count as the same currency.
            if (offerCurr.equalsIgnoreCase(AppConfig.currencyCode)) {
                fragment.onMultiCityPricing();
            } else {
                AppConfig.currencyCode = offerCurr;
                SearchingFragment.startExchangeRateRequest(fragment);
            }
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
    }
}
