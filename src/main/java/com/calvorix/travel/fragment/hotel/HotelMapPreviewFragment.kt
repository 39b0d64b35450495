/*
 * Shows a small lite-mode map of a hotel's city, a localized hint, and a tap target that reports
 * map clicks. newInstance stores the city before the fragment is attached. onViewCreated creates,
 * sizes and attaches the MapView. onActivityCreated then turns the city's coordinates into a
 * LatLng and hands it to CityMapReadyCallback.
 */
package com.calvorix.travel.fragment.hotel

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.LatLng
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.HotelDataObjectManager
import kotlinx.android.synthetic.main.fragment_map_preview.*

class HotelMapPreviewFragment : Fragment() {
    private var mapView: com.google.android.gms.maps.MapView? = null
    // Set by newInstance. It is read here for the coordinates and by HotelCityInfoWindowAdapter
    // for the marker text.
    var cityObj:HotelDataObjectManager.HotelCityObj? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lite mode draws a static image of the map rather than an interactive map.
        val options = GoogleMapOptions().liteMode(true)
        mapView = com.google.android.gms.maps.MapView(container?.context, options)
        // MapView needs its host's lifecycle calls forwarded to it. onCreate must run before
        // getMapAsync is called in onActivityCreated.
        mapView?.onCreate(savedInstanceState)
        mapView?.onResume()
        mapContainer?.let {
            it.layoutParams?.let {
                // The container height is fixed at 250 dp, converted to pixels for the screen
                // density of the current context.
                it.height = AppUtils.dpToPx(container?.context, 250.0f).toInt()
            }
        }
        mapContainer?.addView(mapView)


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tvMsg?.text = LanguageHelper.getLocalizedString("click_to_expand", context)

        val latitude = AppUtils.parseDoubleOrZero(cityObj?.latitude)
        val longitude = AppUtils.parseDoubleOrZero(cityObj?.longitude)
        val latLng = LatLng(latitude, longitude)
        // The callback runs later, once the map has loaded. It also gets this fragment so the info
        // window can read cityObj.
        mapView?.getMapAsync(CityMapReadyCallback(this, latLng))
        clickView.setOnClickListener(MapPreviewClickListener)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object MapPreviewCompanion {
        fun newInstance(cityObj: HotelDataObjectManager.HotelCityObj?): HotelMapPreviewFragment {
            val fragment = HotelMapPreviewFragment()
            fragment.cityObj = cityObj
            return fragment
        }
    }
}
