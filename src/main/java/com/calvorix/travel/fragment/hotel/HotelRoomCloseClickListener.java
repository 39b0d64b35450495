/*
 * Collapses the room description bottom sheet when the close control is clicked. It does nothing
 * if the fragment has no BottomSheetBehavior yet.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

final class HotelRoomCloseClickListener implements View.OnClickListener {
    private HotelRoomDescrpFragment fragment;

    HotelRoomCloseClickListener(HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.bottomSheetBehavior != null) {
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
