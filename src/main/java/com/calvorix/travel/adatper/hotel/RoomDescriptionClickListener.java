/*
 * Posts a HotelGoDescrp event on the default EventBus with the room info captured at bind time
 * when a room description is tapped. Subscribers decide what to show.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomInfo;
import com.calvorix.travel.model.Event.HotelGoDescrp;

import org.greenrobot.eventbus.EventBus;

final class RoomDescriptionClickListener implements View.OnClickListener {
    private HotelDetailRoomRevampAdapter adapter;
    private HotelRoomInfo info;

    RoomDescriptionClickListener(HotelDetailRoomRevampAdapter adapter, HotelRoomInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    public final void onClick(View view) {
        EventBus.getDefault().post(new HotelGoDescrp(info));
    }
}
