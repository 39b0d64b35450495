/*
 * Handles a room's child plus button: updateCounts raises the child count by one, up to four, and
 * appends a child age entry to match.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class ChildPlusListener implements View.OnClickListener {
    private HotelPassengerFragment fragment;
    private int roomIndex;

    ChildPlusListener(HotelPassengerFragment hotelPassengerFragment, int roomIndex) {
        this.fragment = hotelPassengerFragment;
        this.roomIndex = roomIndex;
    }

    @Override
    public final void onClick(View view) {
        HotelPassengerFragment.updateCounts(this.fragment, this.roomIndex, 0, 1, 0, 0);
    }
}
