/*
 * Posts an Event.HotelShare on the default EventBus when the share row is tapped.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class ShareClickListener implements View.OnClickListener {

    private HotelRoomDescrpFragmentAdapter adapter;
    private EmptyShareItem item;

    ShareClickListener(HotelRoomDescrpFragmentAdapter adapter, EmptyShareItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The message starts as null and passes through AppUtils.nullToEmpty, so the event is
        // built from whatever that helper returns for null.
        String message = null;
        EventBus.getDefault().post(new Event.HotelShare(AppUtils.nullToEmpty(message)));
    }
}
