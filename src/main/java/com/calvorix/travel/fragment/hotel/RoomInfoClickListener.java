/*
 * Debounced click handler, built with the search fragment's view binding, that passes a tap on the
 * room info and its view to onRoomInfoClick.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RoomInfoClickListener extends DebouncingOnClickListener {
    private HotelDetailSearchFragment_ViewBinding viewBinding;
    private HotelDetailSearchFragment fragment;

    RoomInfoClickListener(HotelDetailSearchFragment_ViewBinding viewBinding, HotelDetailSearchFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onRoomInfoClick(view);
    }
}
