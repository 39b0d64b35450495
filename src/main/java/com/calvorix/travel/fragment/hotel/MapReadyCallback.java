/*
 * Sets up the map once it is delivered: clears it, installs the info window adapter, adds the main
 * marker at centerLatLng and stores it as initialMarker, then adds the hotel markers. In search
 * mode it zooms closer and picks the current hotel; outside it, it only centres the camera.
 */
package com.calvorix.travel.fragment.hotel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;

final class MapReadyCallback implements OnMapReadyCallback {
    private HotelMapFragment s;

    MapReadyCallback(HotelMapFragment d) {
        s = d;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        s.googleMap = googleMap;
        s.googleMap.clear();
        s.googleMap.setInfoWindowAdapter(new HotelMapInfoWindowAdapter(s));
        MarkerOptions mapMarkerOptions;
        Marker mainMarker;
        mapMarkerOptions = new MarkerOptions();
        // The main pin is highlighted with "pin" in search mode and plain "pin_blue" otherwise.
        String tempIcon = s.isSearchMode ? "pin" : "pin_blue";
        mapMarkerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(LanguageHelper.getDrawableId(tempIcon, s.getContext())));
        mapMarkerOptions.position(s.centerLatLng);

        mainMarker = s.googleMap.addMarker(mapMarkerOptions);

        // Stored before addMapMarkers runs, which compares positions against it and may reuse it.
        s.initialMarker = mainMarker;
        // Zoom 13 outside search mode, closer 17 in search mode, both centred on centerLatLng.
        if (!s.isSearchMode) {
            s.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(s.centerLatLng, 13f));
        } else {
            s.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(s.centerLatLng, 17f));

            // Same test as onActivityCreated, so the hotel here matches the pin at centerLatLng.
            // The entry at defaultPosition replaces initialHotel; showSelectedOnly opens its info
            // window and showFirstSelected fills the info panel.
            if (AppUtils.isNotEmpty(s.hotels) && s.defaultPosition < s.hotels.size()) { // multiple hotels
                s.initialHotel = s.hotels.get(s.defaultPosition);
                s.currentHotel = s.initialHotel;

                if (s.showSelectedOnly) {
                    s.initialMarker.showInfoWindow();
                }

                if (s.showFirstSelected) {
                    s.showHotelInfo(s.initialHotel);
                }
            } else if (s.initialHotel != null) { // single hotel
                s.currentHotel = s.initialHotel;
                s.initialMarker.showInfoWindow();
            }
        }

        // Runs last so googleMap and initialMarker are already set.
        s.addMapMarkers();
    }
}
