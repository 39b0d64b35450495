/*
 * When run, forwards onCreate with the saved state and then onResume to the fragment's MapView,
 * which must already be inflated.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;

final class MapResumeRunnable implements Runnable {
    private HotelMapFragment s;
    private Bundle b;

    MapResumeRunnable(HotelMapFragment d, Bundle b) {
        s = d;
        this.b = b;
    }

    @Override
    public final void run() {
        s.mapView.onCreate(b);
        s.mapView.onResume();
    }
}
