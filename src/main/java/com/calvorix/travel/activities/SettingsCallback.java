/*
 * Push-token update callback whose success handling depends on the request type given at
 * construction. Type 2 marks the token as registered, clears the token-refresh flag and refreshes
 * the landing activity. Type 7 only clears the refresh flag if it is set. Other types do nothing
 * on success, and errors are left to the base handler.
 */
package com.calvorix.travel.activities;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.api.PushTokenUpdateRequest;
import com.calvorix.travel.model.Event.RequestError;

final class SettingsCallback extends PushTokenUpdateRequest {

    private LandingFragmentActivity activity;
    private int requestType;

    SettingsCallback(LandingFragmentActivity activity, int type) {
        this.activity = activity;
        requestType = type;
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
    }

    @Override
    protected final void onSuccess(Object obj) {

        if (requestType == 2) {
            AppPrefs.setRegToken(true);
            AppPrefs.setTokenRefresh(false);

            LandingFragmentActivity.refreshAfterLogin(activity);
        }

        if (requestType == 7) {
            if (AppPrefs.isTokenRefresh()) {
                AppPrefs.setTokenRefresh(false);
            }
        }

    }
}
