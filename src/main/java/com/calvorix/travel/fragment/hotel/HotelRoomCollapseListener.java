/*
 * Implements RoomDescrpActionListener so that an action reported through it collapses the
 * fragment's bottom sheet. The null check skips the call while no behavior is assigned.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.BottomSheetBehavior;
import com.calvorix.travel.adatper.hotel.RoomDescrpActionListener;

final class HotelRoomCollapseListener implements RoomDescrpActionListener {

    private HotelRoomDescrpFragment fragment;

    HotelRoomCollapseListener(HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final void onAction() {
        if (fragment.bottomSheetBehavior != null) {
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
