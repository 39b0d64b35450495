package com.calvorix.travel.activities;

import android.content.DialogInterface;

/**
 * Clears the pending payment flag before the activity reacts to the closed notice.
 */
final class NoticeDismissListener implements DialogInterface.OnDismissListener {

    private LandingFragmentActivity activity;

    NoticeDismissListener(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LandingFragmentActivity.setPaymentPending(activity, false);
        activity.onNoticeDismissed();
    }

}
