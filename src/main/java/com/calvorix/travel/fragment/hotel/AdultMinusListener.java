/*
 * Handles a tap on a room's adult minus button by asking HotelPassengerFragment.updateCounts to
 * lower that room's adult count by one. A result below one is ignored.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class AdultMinusListener implements View.OnClickListener {
    private HotelPassengerFragment fragment;
    private int roomIndex;

    AdultMinusListener(HotelPassengerFragment hotelPassengerFragment, int roomIndex) {
        this.fragment = hotelPassengerFragment;
        this.roomIndex = roomIndex;
    }

    @Override
    public final void onClick(View view) {
        HotelPassengerFragment.updateCounts(this.fragment, this.roomIndex, -1, 0, 0, 0);
    }
}
