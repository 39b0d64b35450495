/*
 * Hands a tap on a description "more" row back to HotelRoomDescrpFragmentAdapter.toggleMoreItems,
 * together with the holder and item captured when the row was bound, and leaves the toggling
 * itself to the adapter.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class DescriptionMoreClickListener implements View.OnClickListener {

    private HotelRoomDescrpFragmentAdapter adapter;
    private HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder holder;
    private MoreDescriptionItem item;

    DescriptionMoreClickListener(HotelRoomDescrpFragmentAdapter adapter, HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder holder, MoreDescriptionItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleMoreItems(holder, item);
    }
}
