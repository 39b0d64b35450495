/*
 * Handles the response of the standard flight search-result request for a SearchingFragment. A
 * non-null result becomes the shared search result and currency code, and then the exchange-rate
 * request starts. Request errors go through the base handling and then to the fragment's
 * onSearchError.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.AirSearchResultApi;
import com.calvorix.travel.api.DataObjectManager.AirSearchResultObject;
import com.calvorix.travel.model.Event;

final class AirSearchResultCallback extends AirSearchResultApi {

    private SearchingFragment fragment;

    AirSearchResultCallback(SearchingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object result) {
        AirSearchResultObject searchResultObj = (AirSearchResultObject) result;
        // A null result leaves the shared state as it was and starts no further request.
        if (searchResultObj != null) {
            AppConfig.searchResult = searchResultObj;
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
