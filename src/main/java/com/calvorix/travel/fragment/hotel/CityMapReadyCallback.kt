package com.calvorix.travel.fragment.hotel

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.LanguageHelper

/**
 * Centres the map on the city and places one pin with the city info window.
 */
internal class CityMapReadyCallback(private val fragment: HotelMapPreviewFragment, private val location: LatLng) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.b(false)
        map.uiSettings.a(false)
        // Uses a fixed zoom of 17 whatever the city's size.
        map.a(CameraUpdateFactory.newLatLngZoom(this@CityMapReadyCallback.location, 17.0f))
        val marker = MarkerOptions()
        // The pin drawable is looked up by name through LanguageHelper rather than by a fixed
        // resource id.
        marker.a(android.support.a.a.l(LanguageHelper.getDrawableId("pin", AppsApplication.getAppContext())))
        marker.position(this@CityMapReadyCallback.location)

        map.a(HotelCityInfoWindowAdapter(fragment))
        map.addMarker(marker).b()
    }
}
