/*
 * Handles one child's age plus button: updateCounts raises the age at the stored room and child
 * index by one, ignoring ages above eleven. Each refreshRooms rebuild creates fresh listeners, so
 * the indexes match list positions.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class ChildAgePlusListener implements View.OnClickListener {
    private HotelPassengerFragment fragment;
    private int childIndex;
    private int roomIndex;

    ChildAgePlusListener(HotelPassengerFragment hotelPassengerFragment, int roomIndex, int childIndex) {
        this.fragment = hotelPassengerFragment;
        this.roomIndex = roomIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void onClick(View view) {
        HotelPassengerFragment.updateCounts(this.fragment, this.roomIndex, 0, 0, this.childIndex, 1);
    }
}
