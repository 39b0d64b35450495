/*
 * Posts a RecentHotelClear event carrying the location bound to the tapped row; the adapter's own
 * data is not changed here.
 */
package com.calvorix.travel.adatper;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class RecentHotelClearListener implements View.OnClickListener {
    private HotelLocationAdapter adapter;
    private HotelDataObjectManager.HotelLocationObj location;

    RecentHotelClearListener(HotelLocationAdapter adapter, HotelDataObjectManager.HotelLocationObj location) {
        this.adapter = adapter;
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new Event.RecentHotelClear(location));
    }
}
