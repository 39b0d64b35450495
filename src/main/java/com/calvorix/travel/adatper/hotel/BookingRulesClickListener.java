/*
 * Posts an Event.HotelBookingRulesClick on the default EventBus when the booking-rules control is
 * tapped, carrying the rate plan code of the adapter's current room.
 */
package com.calvorix.travel.adatper.hotel;

import android.text.TextUtils;
import android.view.View;

import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class BookingRulesClickListener implements View.OnClickListener {

    private HotelRoomSuppAdapter adapter;

    BookingRulesClickListener(HotelRoomSuppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // A missing room and an empty code both become an empty string, so the event is never
        // built with null.
        String ratePlanCode = (adapter.roomObj == null || TextUtils.isEmpty(adapter.roomObj.ratePlanCode)) ? "" : adapter.roomObj.ratePlanCode;
        EventBus.getDefault().post(new Event.HotelBookingRulesClick(ratePlanCode));
    }
}
