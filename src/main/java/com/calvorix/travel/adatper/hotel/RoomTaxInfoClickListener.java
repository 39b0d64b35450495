/*
 * Posts a new HotelTaxInfoClick event, which carries no room data, on the default EventBus each
 * time the tax-info control is tapped.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.model.Event.HotelTaxInfoClick;

import org.greenrobot.eventbus.EventBus;

final class RoomTaxInfoClickListener implements View.OnClickListener {
    private HotelDetailRoomRevampAdapter adapter;

    RoomTaxInfoClickListener(HotelDetailRoomRevampAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        EventBus.getDefault().post(new HotelTaxInfoClick());
    }
}
