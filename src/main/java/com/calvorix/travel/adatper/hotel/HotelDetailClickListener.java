/*
 * Reports a tap on a hotel detail row to the adapter's listener with the position captured at
 * construction. The listener must be set before any tap.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class HotelDetailClickListener implements View.OnClickListener {
    private HotelDetailListAdapter adapter;
    private int position;

    HotelDetailClickListener(HotelDetailListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        adapter.listener.onItemSelected(position);
    }
}
