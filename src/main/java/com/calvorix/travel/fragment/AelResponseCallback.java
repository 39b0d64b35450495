/*
 * Handles one reply in the checkout preparation chain started by SearchingFragment. A success
 * stores the response on the fragment and filters it by currency. Either outcome then starts the
 * payment result request with the same bundle, so a failure here does not stop the chain.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.PosLangApi;
import com.calvorix.travel.model.Event.RequestError;

final class AelResponseCallback extends PosLangApi {
    private SearchingFragment fragment;
    private Bundle bundle;

    AelResponseCallback(SearchingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle   = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.AELResponse result = (DataObjectManager.AELResponse) data;
        // This must be set before filtering, because filterAelByCurrency receives only the
        // fragment.
        fragment.aelResponse = result;
        SearchingFragment.filterAelByCurrency(fragment);
        SearchingFragment.startPaymentResultRequest(fragment, bundle);
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        SearchingFragment.startPaymentResultRequest(fragment, bundle);
    }
}
