/*
 * Dismiss handler that calls routeDeepLink only when retryOnDismiss is set and the dialog was not
 * closed by code. It always clears dialogDismissedByCode afterwards, so that flag covers just one
 * dismissal.
 */
package com.calvorix.travel.activities;

import android.content.DialogInterface;

final class RetryDismissListener implements DialogInterface.OnDismissListener {

    private LandingFragmentActivity activity;
    private boolean retryOnDismiss;

    RetryDismissListener(LandingFragmentActivity activity, boolean onDismiss) {
        this.activity = activity;
        this.retryOnDismiss = onDismiss;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!activity.dialogDismissedByCode && retryOnDismiss) {
            activity.routeDeepLink();
        }
        activity.dialogDismissedByCode = false;
    }

}
