/*
 * Room facility row holder that adds only a private reference to its adapter on top of
 * HotelRoomFacilityAdapter.FacilityViewHolder.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class RoomFacilityItemHolder extends HotelRoomFacilityAdapter.FacilityViewHolder {

    private HotelRoomFacilityAdapter adapter;

    public RoomFacilityItemHolder(HotelRoomFacilityAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
    }
}
