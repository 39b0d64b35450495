package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.SimRequest;
import com.calvorix.travel.model.Event.RequestError;

final class SimResponseCallback extends SimRequest {
    private PricingFragment fragment;
    private Bundle bundle;

    SimResponseCallback(PricingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle   = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.SimResponse result = (DataObjectManager.SimResponse) data;
        // Stored as given, even when null.
        fragment.simResponse = result;
        PricingFragment.onSimLoaded(fragment);
        // The flow continues on both success and error. On error simResponse keeps its previous
        // value.
        PricingFragment.continueAfterSim(fragment, bundle);
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        PricingFragment.continueAfterSim(fragment, bundle);
    }
}
