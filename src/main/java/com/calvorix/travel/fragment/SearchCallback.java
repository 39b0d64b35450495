/*
 * Starts search status polling after a round-trip search. A successful reply tracks the session,
 * stores its id as AppConfig.userId and starts the status request. A false status or a request
 * error is shown on the fragment.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.RoundTripSearchApi;
import com.calvorix.travel.model.Event.RequestError;

final class SearchCallback extends RoundTripSearchApi {
    private SearchingFragment fragment;

    SearchCallback(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.DoSearchObject result = (DataObjectManager.DoSearchObject) data;
        // A null reply shows nothing and starts no polling.
        if (result != null) {
            if (result.status) {
                // The retry tracking gets the new session id before AppConfig.userId is
                // overwritten with it.
                SearchingFragment.trackSessionRetry(fragment, result.sessionId);
                AppConfig.userId = result.sessionId;
                SearchingFragment.startSearchStatusRequest(fragment);
            } else {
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
