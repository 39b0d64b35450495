package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.adatper.hotel.HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomDescriptionMore;

final class RoomDescriptionMoreClickListener implements View.OnClickListener {
    private HotelDetailRoomRevampAdapter adapter;
    private RoomDescriptionMoreHolder holder;
    private HotelNewRoomDescriptionMore more;

    RoomDescriptionMoreClickListener(HotelDetailRoomRevampAdapter adapter, RoomDescriptionMoreHolder holder, HotelNewRoomDescriptionMore more) {
        this.adapter = adapter;
        this.holder = holder;
        this.more = more;
    }

    public final void onClick(View view) {
        // Works like the price "more" toggle, but for a room description. Both go through
        // toggleMoreItems with their own holder and data.
        HotelDetailRoomRevampAdapter.toggleMoreItems(adapter, holder, more);
    }
}
