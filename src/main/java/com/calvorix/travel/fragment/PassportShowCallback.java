/*
 * Handles the passport step of checkout preparation. The reply goes to the base handler, is stored
 * on the fragment, and then the insurance request follows with the same bundle. An error is shown
 * and the chain stops there.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.PassportShowRequest;
import com.calvorix.travel.model.Event.RequestError;

final class PassportShowCallback extends PassportShowRequest {
    private SearchingFragment fragment;
    private Bundle bundle;

    PassportShowCallback(SearchingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle   = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.PassportShowObj result = (DataObjectManager.PassportShowObj) data;
        super.onSuccess(result);
        // There is no null check here, so a null reply is stored and the chain still moves on to
        // insurance.
        fragment.passportShowObj = result;
        SearchingFragment.requestInsurance(fragment, bundle);
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        fragment.showRequestError(error);
    }
}
