/*
 * Callback for a push unregistration request: a successful result is discarded, and a request
 * error is passed to the base class with no further handling here.
 */
package com.calvorix.travel.activities;

import com.calvorix.travel.api.PushUnregistrationRequest;
import com.calvorix.travel.model.Event;

final class IgnoreCallback extends PushUnregistrationRequest {
    private LandingFragmentActivity activity;

    IgnoreCallback(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onResult(Object tag) {
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
    }
}
