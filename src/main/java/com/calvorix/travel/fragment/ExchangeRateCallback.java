/*
 * Receives exchange rates, stores them in the shared AppConfig and then resumes whichever flow was
 * waiting: search results when flightSearch is set, otherwise pricing when finalizingPrice is set.
 * Errors are shown and the searching indicator is hidden.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.ExchangeRateApi;
import com.calvorix.travel.model.Event.RequestError;

final class ExchangeRateCallback extends ExchangeRateApi {
    private SearchingFragment fragment;

    ExchangeRateCallback(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.ExchangeRateObj rates = (DataObjectManager.ExchangeRateObj) data;
        // A null reply keeps the old rates and resumes nothing.
        if (rates != null) {
            AppConfig.exchangeRate = rates;
            // flightSearch is checked first, so if both flags are set only the search result is
            // handled.
            if (fragment.flightSearch) {
                SearchingFragment.handleSearchResult(fragment);
            } else if (fragment.finalizingPrice) {
                SearchingFragment.handlePricingResult(fragment);
            }
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
        fragment.getBaseActivity().setSearchingVisible(false);
    }
}
