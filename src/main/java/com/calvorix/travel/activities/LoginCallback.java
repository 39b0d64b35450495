/*
 * Push-token callback for the landing activity. Either outcome marks the activity as
 * pushRegistered and applies the coupon code given at construction. The stored RegToken flag
 * records whether the request succeeded, and only success goes on to refreshAfterLogin.
 */
package com.calvorix.travel.activities;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.api.PushTokenRequest;
import com.calvorix.travel.model.Event.RequestError;

final class LoginCallback extends PushTokenRequest {

    private LandingFragmentActivity activity;
    private String couponCode;

    LoginCallback(LandingFragmentActivity activity, String code) {
        this.activity = activity;
        couponCode = code;
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        activity.pushRegistered = true;
        AppPrefs.setRegToken(false);
        LandingFragmentActivity.applyCouponCode(activity, couponCode);
    }

    @Override
    protected final void onSuccess(Object obj) {
        activity.pushRegistered = true;
        AppPrefs.setRegToken(true);

        LandingFragmentActivity.applyCouponCode(activity, couponCode);
        LandingFragmentActivity.refreshAfterLogin(activity);
    }

}
