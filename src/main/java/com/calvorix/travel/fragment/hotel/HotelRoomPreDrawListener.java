/*
 * Runs only once, just before the room list is first drawn. It unregisters itself, schedules
 * HotelRoomExpandRunnable on the list 300 ms later, and returns false to cancel that draw pass.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.ViewTreeObserver;

final class HotelRoomPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final HotelRoomDescrpFragment fragment;

    HotelRoomPreDrawListener(HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final boolean onPreDraw() {
        this.fragment.mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.mRecyclerView.postDelayed(new HotelRoomExpandRunnable(this), 300);
        return false;
    }
}
