/*
 * Forwards a tap on the room facility footer to HotelRoomFacilityAdapter.toggleMoreItems, together
 * with the footer holder and the more-item captured at bind time. All of the toggling logic lives
 * in the adapter.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {

    private HotelRoomFacilityAdapter adapter;
    private HotelRoomFacilityAdapter.FooterHolder holder;
    private FacilityMoreItem item;

    FooterClickListener(HotelRoomFacilityAdapter adapter, HotelRoomFacilityAdapter.FooterHolder holder, FacilityMoreItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleMoreItems(holder, item);
    }
}
