/*
 * Handles the insurance step of checkout preparation. A non-null reply stores its insurance part
 * on the fragment and moves on to the SIM request with the same bundle. An error stops the chain
 * and is shown on the fragment.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.InsuranceRequest;
import com.calvorix.travel.model.Event.RequestError;

final class InsuranceCallback extends InsuranceRequest {
    private SearchingFragment fragment;
    private Bundle bundle;

    InsuranceCallback(SearchingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.InsuranceObject result = (DataObjectManager.InsuranceObject) data;
        // A null reply neither continues the chain nor shows an error.
        if (result != null) {
            fragment.insuranceObj = result.insurance;
            SearchingFragment.startSimRequest(fragment, bundle);
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
    }
}
