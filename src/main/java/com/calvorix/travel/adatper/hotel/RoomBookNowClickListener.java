/*
 * Handles a room's book-now tap. It calls the revamp adapter's buildRoomDescription for the room,
 * then posts a HotelDetailBookNow event carrying that same room object on the default EventBus.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomObj;
import com.calvorix.travel.model.Event.HotelDetailBookNow;

import org.greenrobot.eventbus.EventBus;

final class RoomBookNowClickListener implements View.OnClickListener {
    private HotelDetailRoomRevampAdapter adapter;
    private HotelRoomObj room;

    RoomBookNowClickListener(HotelDetailRoomRevampAdapter adapter, HotelRoomObj room) {
        this.adapter = adapter;
        this.room = room;
    }

    public final void onClick(View view) {
        // buildRoomDescription runs before the event is posted, so HotelDetailBookNow subscribers
        // see the room's description already built.
        HotelDetailRoomRevampAdapter.buildRoomDescription(adapter, room);
        EventBus.getDefault().post(new HotelDetailBookNow(room));
    }
}
