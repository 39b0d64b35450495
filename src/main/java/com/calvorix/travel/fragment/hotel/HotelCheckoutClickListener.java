package com.calvorix.travel.fragment.hotel;

import android.view.View;

/**
 * Sends any click to the checkout fragment's submitBooking, which validates and books.
 */
final class HotelCheckoutClickListener implements View.OnClickListener {
    private HotelCheckoutRevampFragment fragment;

    HotelCheckoutClickListener(HotelCheckoutRevampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HotelCheckoutRevampFragment.submitBooking(fragment);
    }
}
