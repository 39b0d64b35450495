/*
 * Clears the checkout adapter's dialogShowing flag when a dialog closes, so the adapter no longer
 * counts that dialog as open.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.DialogInterface;

final class CheckoutDismissListener implements DialogInterface.OnDismissListener {
    private HotelCheckoutAdapter adapter;
    CheckoutDismissListener(HotelCheckoutAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.dialogShowing = false;
    }
}
