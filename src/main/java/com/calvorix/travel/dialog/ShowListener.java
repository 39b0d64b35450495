package com.calvorix.travel.dialog;

import android.content.DialogInterface;

final class ShowListener implements DialogInterface.OnShowListener {
    private FilterPopup owner;

    ShowListener(FilterPopup owner) {
        this.owner = owner;
    }

    /**
     * Does nothing when the dialog is shown.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
    }
}
