/*
 * Click handler that closes the activity's coupon dialog; it reads couponDialog at click time, so
 * the dialog must exist by then.
 */
package com.calvorix.travel.activities;

import android.view.View;

final class CouponCloseListener implements View.OnClickListener {

    private LandingFragmentActivity activity;

    CouponCloseListener(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.couponDialog.dismiss();
    }
}
