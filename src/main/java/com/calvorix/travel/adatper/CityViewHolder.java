/*
 * Holds the city name text and clear button of one CityAirportAdapter row; the constructor taking
 * a byte forwards to the private constructor.
 */
package com.calvorix.travel.adatper;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder {
    public ImageView clearButton;
    public TextView nameView;
    private CityAirportAdapter adapter;

    private CityViewHolder(CityAirportAdapter adapter) {
        this.adapter = adapter;
    }

    CityViewHolder(CityAirportAdapter adapter, byte unused) {
        this(adapter);
    }
}
