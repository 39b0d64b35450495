/*
 * Clears the owner popup's dialog reference when the dialog is dismissed, so later null checks
 * treat the popup as closed.
 */
package com.calvorix.travel.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    private FilterPopup owner;

    DismissListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.owner.dialog = null;
    }
}
