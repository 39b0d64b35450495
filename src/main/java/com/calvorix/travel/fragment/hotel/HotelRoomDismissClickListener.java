/*
 * On click, calls HotelRoomDescrpFragment.shareRoomDetails with the fragment this listener was
 * created for.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class HotelRoomDismissClickListener implements View.OnClickListener {
    private HotelRoomDescrpFragment fragment;

    HotelRoomDismissClickListener(HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final void onClick(View view) {
        HotelRoomDescrpFragment.shareRoomDetails(this.fragment);
    }
}
