/*
 * Supplies a custom map info window that shows the name and location of HotelMapFragment's current
 * hotel on two lines. The text comes from the fragment's current hotel, not from the marker passed
 * in.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

final class HotelMapInfoWindowAdapter implements com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {

    private HotelMapFragment fragment;

    HotelMapInfoWindowAdapter(HotelMapFragment hotelMapFragment) {
        this.fragment = hotelMapFragment;
    }

    @Override
    public final View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        // Falls back to the application context when the fragment has no activity, so inflation
        // still works while it is detached. A null name or location becomes empty text, and no
        // current hotel gives an empty window.
        Context context;
        if (this.fragment.getActivity() != null) {
            context = this.fragment.getActivity();
        } else {
            context = AppsApplication.getAppContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.map_textview, null);
        String string = this.fragment.currentHotel != null ? AppUtils.nullToEmpty(this.fragment.currentHotel.name) + '\n' + AppUtils.nullToEmpty(this.fragment.currentHotel.location) : "";
        ((TextView) view).setText(string);
        return view;
    }
}
