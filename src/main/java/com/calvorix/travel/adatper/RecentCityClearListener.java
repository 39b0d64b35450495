/*
 * Click handler for the clear button on a recent-city row: it posts Event.RecentCityClear carrying
 * that row's entry on the default EventBus, leaving removal to whichever subscriber handles the
 * event.
 */
package com.calvorix.travel.adatper;

import android.view.View;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class RecentCityClearListener implements View.OnClickListener {
    private CityAirportAdapter adapter;
    private DataObjectManager.CityAirportObject item;

    RecentCityClearListener(CityAirportAdapter adapter, DataObjectManager.CityAirportObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new Event.RecentCityClear(item));
    }
}
