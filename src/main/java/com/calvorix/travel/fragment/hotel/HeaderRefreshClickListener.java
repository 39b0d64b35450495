/*
 * Click listener that calls the main fragment's openTripAdvisor for any click on the view it is
 * set on.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class HeaderRefreshClickListener implements View.OnClickListener {
    private HotelDetailMainFragment fragment;

    HeaderRefreshClickListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.openTripAdvisor();
    }
}
