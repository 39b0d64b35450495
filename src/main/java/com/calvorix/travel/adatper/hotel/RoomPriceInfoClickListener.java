/*
 * Posts a HotelPriceInfoClick event on the default EventBus with the room captured at bind time
 * when the price-info control is tapped. Registered subscribers decide the response.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomObj;
import com.calvorix.travel.model.Event.HotelPriceInfoClick;

import org.greenrobot.eventbus.EventBus;

final class RoomPriceInfoClickListener implements View.OnClickListener {

    private HotelDetailRoomRevampAdapter adapter;
    private HotelRoomObj room;

    RoomPriceInfoClickListener(HotelDetailRoomRevampAdapter adapter, HotelRoomObj room) {
        this.adapter = adapter;
        this.room = room;
    }

    public final void onClick(View view) {
        EventBus.getDefault().post(new HotelPriceInfoClick(room));
    }
}
