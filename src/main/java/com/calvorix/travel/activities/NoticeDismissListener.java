package com.calvorix.travel.activities;

import android.content.DialogInterface;

/**
 * Clears the what's-new flag once the dialog closes, then lets the activity handle a link that
 * waited for it.
 */
final class NoticeDismissListener implements DialogInterface.OnDismissListener {

    private LandingFragmentActivity activity;

    NoticeDismissListener(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.whatsNewShown = false;
        activity.handlePendingData();
    }

}
