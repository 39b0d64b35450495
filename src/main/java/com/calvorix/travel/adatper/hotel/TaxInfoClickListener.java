/*
 * Posts an Event.HotelTaxInfoClick with no payload on the default EventBus whenever the tax info
 * control is tapped.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class TaxInfoClickListener implements View.OnClickListener {

    private HotelRoomItemAdapter adapter;

    TaxInfoClickListener(HotelRoomItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new Event.HotelTaxInfoClick());
    }
}
