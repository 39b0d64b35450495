package com.calvorix.travel.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    private FilterPopup owner;

    DismissListener(FilterPopup owner) {
        this.owner = owner;
    }

    /**
     * Does nothing on dismiss, and the owner's state is left as it is.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
