package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.adatper.hotel.HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder;
import com.calvorix.travel.api.HotelDataObjectManager.HotelMoreRoomObj;

/**
 * The holder and the more-room data are captured at bind time and handed to the adapter's
 * toggleMoreItems on click.
 */
final class RoomOptionPriceMoreClickListener implements View.OnClickListener {
    private HotelDetailRoomRevampAdapter adapter;
    private RoomOptionPriceMoreHolder holder;
    private HotelMoreRoomObj moreRoom;

    RoomOptionPriceMoreClickListener(HotelDetailRoomRevampAdapter adapter, RoomOptionPriceMoreHolder holder, HotelMoreRoomObj mote) {
        this.adapter = adapter;
        this.holder = holder;
        this.moreRoom = mote;
    }

    public final void onClick(View view) {
        HotelDetailRoomRevampAdapter.toggleMoreItems(adapter, holder, moreRoom);
    }
}
