/*
 * Clickable text span that posts an Event.Tnc on the default EventBus when tapped. The subscribers
 * decide what happens next.
 */
package com.calvorix.travel.adatper.hotel;

import android.text.style.ClickableSpan;
import android.view.View;

import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class TncSpan extends ClickableSpan {
    private HotelCheckoutAdapter adapter;

    TncSpan(HotelCheckoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View widget) {
        EventBus.getDefault().post(new Event.Tnc());
    }
}
