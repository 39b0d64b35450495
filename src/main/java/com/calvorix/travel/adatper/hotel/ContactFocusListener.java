/*
 * Each time the view it watches gains focus, sends a HotelContactFocus event through the default
 * EventBus; a focus loss sends no event at all.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class ContactFocusListener implements  View.OnFocusChangeListener {
    private HotelCheckoutAdapter adapter;
    ContactFocusListener(HotelCheckoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            EventBus.getDefault().post(new Event.HotelContactFocus());
        }
    }
}
