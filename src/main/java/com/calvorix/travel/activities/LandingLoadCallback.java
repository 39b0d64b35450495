/*
 * Push-registration callback for the landing activity; errors are left to the base handler and a
 * successful response is ignored.
 */
package com.calvorix.travel.activities;

import com.calvorix.travel.api.PushRegistrationRequest;
import com.calvorix.travel.model.Event.RequestError;

final class LandingLoadCallback extends PushRegistrationRequest {

    private LandingFragmentActivity activity;
    LandingLoadCallback(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
    }

    @Override
    protected final void onSuccess(Object obj) {}

}
