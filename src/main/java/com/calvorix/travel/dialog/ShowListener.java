package com.calvorix.travel.dialog;

import android.content.DialogInterface;

final class ShowListener implements DialogInterface.OnShowListener {
    private FilterPopup owner;

    ShowListener(FilterPopup owner) {
        this.owner = owner;
    }

    /**
     * Stops a hide animation still running from an earlier dismiss when the dialog is shown.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        if (this.owner.hideAnimator != null && this.owner.hideAnimators != null && this.owner.hideAnimators.size() > 0) {
            this.owner.hideAnimator.cancel();
        }
    }
}
