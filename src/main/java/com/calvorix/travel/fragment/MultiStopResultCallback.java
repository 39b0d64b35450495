/*
 * Handles the multi-stop search-result response for a SearchingFragment. A non-null result is
 * stored as AppConfig.multiStopResult along with its offer currency, and then the exchange-rate
 * request starts for the same fragment. A null result does nothing. Request errors reach
 * onSearchError after the base handling.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager.AirSearchResultMultiStopObject;
import com.calvorix.travel.api.MultiStopSearchResultApi;
import com.calvorix.travel.model.Event;

final class MultiStopResultCallback extends MultiStopSearchResultApi {

    private SearchingFragment fragment;

    MultiStopResultCallback(SearchingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object result) {
        AirSearchResultMultiStopObject searchResultObj = (AirSearchResultMultiStopObject) result;
        if (searchResultObj != null) {
            AppConfig.multiStopResult = searchResultObj;
            AppConfig.currencyCode = searchResultObj.offerCurrencyCode;
            SearchingFragment.startExchangeRateRequest(fragment);
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        fragment.onSearchError(requestError);
    }
}
