/*
 * Handles the multi-city search reply the same way as the round-trip search. On a true status the
 * session id is tracked, stored as AppConfig.userId and the search status request starts.
 * Otherwise an error is shown on the fragment.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.MultiCitySearchApi;
import com.calvorix.travel.model.Event.RequestError;

final class SearchFallbackCallback extends MultiCitySearchApi {
    private SearchingFragment fragment;

    SearchFallbackCallback(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.DoSearchObject result = (DataObjectManager.DoSearchObject) data;
        // A null reply shows nothing and starts no polling.
        if (result != null) {
            if (result.status) {
                SearchingFragment.trackSessionRetry(fragment, result.sessionId);
                AppConfig.userId = result.sessionId;
                SearchingFragment.startSearchStatusRequest(fragment);
            } else {
                // A default RequestError is shown because this code reads no error details from a
                // false-status reply.
                RequestError err = new RequestError();
                fragment.showRequestError(err);
            }
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
    }
}
