/*
 * Handles a tap on a room's adult plus button by asking HotelPassengerFragment.updateCounts to
 * raise that room's adult count by one. A result above ten is ignored.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class AdultPlusListener implements View.OnClickListener {
    private HotelPassengerFragment fragment;
    private int roomIndex;

    AdultPlusListener(HotelPassengerFragment hotelPassengerFragment, int roomIndex) {
        this.fragment = hotelPassengerFragment;
        this.roomIndex = roomIndex;
    }

    @Override
    public final void onClick(View view) {
        HotelPassengerFragment.updateCounts(this.fragment, this.roomIndex, 1, 0, 0, 0);
    }
}
