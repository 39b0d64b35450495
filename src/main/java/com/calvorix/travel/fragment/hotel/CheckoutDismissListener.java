/*
 * Clears the checkout fragment's nationalityDialogShown flag whenever the nationality dialog is
 * dismissed by any means, so the flag no longer reads true once the dialog is gone.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.DialogInterface;

final class CheckoutDismissListener implements DialogInterface.OnDismissListener {
    private HotelCheckoutRevampFragment owner;

    CheckoutDismissListener(HotelCheckoutRevampFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.nationalityDialogShown = false;
    }
}
