package com.calvorix.travel.fragment.hotel;

import android.view.View;

/**
 * As a map click listener: hides the info card and clears selectedHotel, so Select then books nothing.
 */
final class MapClickListener implements View.OnClickListener, com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    private HotelDetailMainFragment fragment;
    private HotelMapFragment s;

    MapClickListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    MapClickListener(HotelMapFragment d) {
        s = d;
    }

    @Override
    public final void onClick(View v) {
        // The back button closes the detail page itself, not the clicked view.
        fragment.getHostActivity().removeFragment(fragment);
    }

    @Override
    public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {
        s.hotelInfoLayout.setVisibility(View.GONE);
        s.selectedHotel = null;
    }
}
