/*
 * Click listener whose onClick does nothing, so a view with it set takes taps with no effect.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    private HotelDetailMainFragment fragment;

    NoOpClickListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // do nothing
    }
}
