/*
 * Turns a tap on a room's book-now control into an Event.HotelDetailBookNow carrying that room,
 * posted on the default EventBus, so the booking is left to whichever subscriber handles it.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class BookNowClickListener implements View.OnClickListener {

    private HotelRoomItemAdapter adapter;
    private HotelDataObjectManager.HotelRoomObj room;

    BookNowClickListener(HotelRoomItemAdapter adapter, HotelDataObjectManager.HotelRoomObj room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new Event.HotelDetailBookNow(room));
    }
}
