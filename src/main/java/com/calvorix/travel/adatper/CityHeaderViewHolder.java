/*
 * Holds the sticky header's title view for CityAirportAdapter; the constructor taking a byte just
 * forwards to the private one.
 */
package com.calvorix.travel.adatper;

import android.widget.TextView;

final class CityHeaderViewHolder {
    TextView titleView;
    private CityAirportAdapter adapter;

    private CityHeaderViewHolder(CityAirportAdapter adapter) {
        this.adapter = adapter;
    }

    CityHeaderViewHolder(CityAirportAdapter adapter, byte unused) {
        this(adapter);
    }
}
