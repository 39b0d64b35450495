/*
 * Sets up the hotel city preview map once it is ready. Gestures and the map toolbar are turned
 * off, the camera jumps to the given point at zoom 17, and one marker is placed there with its
 * info window opened at once. The text in that window comes from HotelCityInfoWindowAdapter, which
 * reads the fragment's city.
 */
package com.calvorix.travel.fragment.hotel

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.LanguageHelper

internal class CityMapReadyCallback(private val fragment: HotelMapPreviewFragment, private val location: LatLng) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.setAllGesturesEnabled(false)
        map.uiSettings.setMapToolbarEnabled(false)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(this@CityMapReadyCallback.location, 17.0f))
        val marker = MarkerOptions()
        marker.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(LanguageHelper.getDrawableId("pin", AppsApplication.getAppContext())))
        marker.position(this@CityMapReadyCallback.location)

        // The adapter is installed before showInfoWindow is called, so the window that opens uses
        // the custom view.
        map.setInfoWindowAdapter(HotelCityInfoWindowAdapter(fragment))
        map.addMarker(marker).showInfoWindow()
    }
}
