/*
 * Turns a click on the view it is attached to into a HotelContactExtClick event on the default
 * EventBus, leaving all handling to that event's subscribers.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class ContactExtClickListener implements View.OnClickListener {
    private HotelCheckoutAdapter adapter;
    ContactExtClickListener(HotelCheckoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new Event.HotelContactExtClick());
    }
}
