package com.calvorix.travel.fragment.hotel;

import android.view.View;

/**
 * Hides the info card and clears selectedHotel, so Select then books nothing.
 */
final class MapClickListener implements com.google.android.gms.maps.d {
    private HotelMapFragment s;

    MapClickListener(HotelMapFragment d) {
        s = d;
    }

    @Override
    public final void a() {
        s.hotelInfoLayout.setVisibility(View.GONE);
        s.selectedHotel = null;
    }
}
