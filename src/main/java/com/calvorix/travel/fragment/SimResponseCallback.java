/*
 * Handles the SIM step of checkout preparation. A reply is stored on the fragment and filtered by
 * currency. On success or error the AEL request follows with the same bundle, so a SIM failure
 * does not stop the chain.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.SimRequest;
import com.calvorix.travel.model.Event.RequestError;

final class SimResponseCallback extends SimRequest {
    private SearchingFragment fragment;
    private Bundle bundle;

    SimResponseCallback(SearchingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle   = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.SimResponse result = (DataObjectManager.SimResponse) data;
        fragment.simResponse = result;
        // Filtering runs after the response is stored, because the filter receives only the
        // fragment.
        SearchingFragment.filterSimByCurrency(fragment);
        SearchingFragment.startAelRequest(fragment, bundle);
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        SearchingFragment.startAelRequest(fragment, bundle);
    }
}
