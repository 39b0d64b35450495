package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.PosLangApi;
import com.calvorix.travel.model.Event.RequestError;

final class AelResponseCallback extends PosLangApi {
    private PricingFragment fragment;
    private Bundle bundle;

    AelResponseCallback(PricingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle   = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.AELResponse result = (DataObjectManager.AELResponse) data;
        // Stored as given, even when null.
        fragment.aelResponse = result;
        PricingFragment.onAelLoaded(fragment);
        // The flow continues on both success and error. On error aelResponse keeps its previous
        // value.
        PricingFragment.continueAfterAel(fragment, bundle);
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        PricingFragment.continueAfterAel(fragment, bundle);
    }
}
