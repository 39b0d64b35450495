/*
 * Handles a tap on a hotel pin. It remembers the marker, pans to it at the current zoom, looks up
 * its hotel by position, repaints the pins, and then shows either the marker's info window or the
 * bottom panel.
 */
package com.calvorix.travel.fragment.hotel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    private HotelMapFragment s;

    MarkerClickListener(HotelMapFragment d) {
        s = d;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        s.selectedMarker = marker;
        s.zoomLevel = s.googleMap.getCameraPosition().zoom;
        s.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), s.zoomLevel), null);
        // Null when no hotel was recorded at that position, which then hides the info panel.
        s.currentHotel = s.markerHotelMap.get(marker.getPosition());

        s.updateMarkerIcons();
        if (s.showSelectedOnly) {
            marker.showInfoWindow();
        } else {
            s.showHotelInfo(s.currentHotel);
        }
        // Returning true consumes the tap, so the map's default centring and info window do not
        // run.
        return true;
    }
}
