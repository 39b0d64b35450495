/*
 * Builds the marker's info window from the fragment's current cityObj. On each call it inflates a
 * new map_textview layout and, if that is a TextView, fills it with the city name above its
 * location.
 */
package com.calvorix.travel.fragment.hotel

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.R

class HotelCityInfoWindowAdapter(private val fragment: HotelMapPreviewFragment) : com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: com.google.android.gms.maps.model.Marker?): View? {
        val inflater = LayoutInflater.from(AppsApplication.getAppContext())
        // A non-null view returned from getInfoWindow replaces the whole default window frame, not
        // only its contents.
        val infoWindow: View = inflater.inflate(R.layout.map_textview, null)
        (infoWindow as? TextView)?.let {
            it.text = "${fragment.cityObj?.name}" + "\n" + "${fragment.cityObj?.location}"
        }
        return infoWindow
    }
}
