/*
 * Opens the room description sheet fully by setting the peek height to zero and then expanding.
 * HotelRoomPreDrawListener schedules it, and it needs bottomSheetBehavior set by then.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.BottomSheetBehavior;

final class HotelRoomExpandRunnable implements Runnable {

    private HotelRoomPreDrawListener listener;

    HotelRoomExpandRunnable(HotelRoomPreDrawListener hotelRoomPreDrawListener) {
        this.listener = hotelRoomPreDrawListener;
    }

    @Override
    public final void run() {
        listener.fragment.bottomSheetBehavior.setPeekHeight(0);
        this.listener.fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
