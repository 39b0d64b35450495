/*
 * Posts a HotelContactFocus event on the default EventBus each time its view gains focus; losing
 * focus posts nothing, so subscribers only hear of focus gains.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class ContactFocusHandler implements View.OnFocusChangeListener {
    private HotelCheckoutAdapter adapter;
    ContactFocusHandler(HotelCheckoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EventBus.getDefault().post(new Event.HotelContactFocus());
        }
    }
}
