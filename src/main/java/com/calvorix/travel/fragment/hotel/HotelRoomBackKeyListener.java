/*
 * Collapses the room description bottom sheet when the back key is pressed, instead of letting the
 * dialog handle that key.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.BottomSheetBehavior;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class HotelRoomBackKeyListener implements DialogInterface.OnKeyListener {
    private HotelRoomDescrpFragment fragment;

    HotelRoomBackKeyListener(HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Any other key, or a missing sheet behavior, returns
        // false so the dialog processes the key normally; returning true consumes it.
        if (keyCode != 4 || fragment.bottomSheetBehavior == null) {
            return false;
        }
        fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        return true;
    }
}
