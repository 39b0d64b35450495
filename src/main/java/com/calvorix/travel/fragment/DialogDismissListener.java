package com.calvorix.travel.fragment;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private MyBookingFragment fragment;

    DialogDismissListener(MyBookingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears the fragment's searchDialogShowing flag on every dismissal, whatever caused it.
     */
    @Override
    public final void onDismiss(DialogInterface p0) {
        this.fragment.searchDialogShowing = false;
    }
}
