/*
 * Posts a HotelBookingRulesClick event on the default EventBus with the room's rate plan code when
 * the booking-rules control is tapped.
 */
package com.calvorix.travel.adatper.hotel;

import android.text.TextUtils;
import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomObj;
import com.calvorix.travel.model.Event.HotelBookingRulesClick;

import org.greenrobot.eventbus.EventBus;

final class RoomBookingRulesClickListener implements View.OnClickListener {
    private HotelDetailRoomRevampAdapter adapter;
    private HotelNewRoomObj room;

    RoomBookingRulesClickListener(HotelDetailRoomRevampAdapter adapter, HotelNewRoomObj room) {
        this.adapter = adapter;
        this.room = room;
    }

    public final void onClick(View view) {
        // With no roomObj or an empty ratePlanCode, the event is still posted, carrying an empty
        // string that subscribers must handle.
        String roomCode = room.roomObj != null && !TextUtils.isEmpty(room.roomObj.ratePlanCode) ? room.roomObj.ratePlanCode : "";
        EventBus.getDefault().post(new HotelBookingRulesClick(roomCode));
    }
}
