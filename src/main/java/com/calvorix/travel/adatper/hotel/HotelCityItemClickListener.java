/*
 * Forwards a tap on a hotel card's content area to the adapter's OnPositionClickListener, passing
 * the position captured at bind time. Nothing happens if no listener is set.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class HotelCityItemClickListener implements View.OnClickListener {
    private HotelCityListAdapter adapter;
    private int position;

    HotelCityItemClickListener(HotelCityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        if (adapter.listener != null) adapter.listener.onPositionClick(position);
    }
}
