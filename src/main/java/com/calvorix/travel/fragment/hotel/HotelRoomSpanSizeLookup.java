/*
 * Sets grid span widths for the room description list: view type 1 takes one span. Every other
 * type, and every item while no adapter is set, takes two spans.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

final class HotelRoomSpanSizeLookup extends SpanSizeLookup {
    private HotelRoomDescrpFragment fragment;

    HotelRoomSpanSizeLookup(HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        if (fragment.adapter == null || fragment.adapter.getItemViewType(position) != 1) {
            return 2;
        }
        return 1;
    }
}
