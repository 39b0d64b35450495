/*
 * Forwards clicks on the room description background to HotelRoomDescrpFragment.onBackGroundClick.
 * The ButterKnife debouncing base class ignores rapid repeat clicks.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HotelRoomBackgroundClickListener extends DebouncingOnClickListener {
    private HotelRoomDescrpFragment_ViewBinding binding;
    private HotelRoomDescrpFragment fragment;

    HotelRoomBackgroundClickListener(HotelRoomDescrpFragment_ViewBinding hotelRoomDescrpFragment_ViewBinding, HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.binding = hotelRoomDescrpFragment_ViewBinding;
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onBackGroundClick(view);
    }
}
