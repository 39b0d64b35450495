/*
 * Handles a room's child minus button: updateCounts lowers the child count by one, never below
 * zero, and drops the last child age entry to match.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class ChildMinusListener implements View.OnClickListener {
    private HotelPassengerFragment fragment;
    private int roomIndex;

    ChildMinusListener(HotelPassengerFragment hotelPassengerFragment, int roomIndex) {
        this.fragment = hotelPassengerFragment;
        this.roomIndex = roomIndex;
    }

    @Override
    public final void onClick(View view) {
        HotelPassengerFragment.updateCounts(this.fragment, this.roomIndex, 0, -1, 0, 0);
    }
}
