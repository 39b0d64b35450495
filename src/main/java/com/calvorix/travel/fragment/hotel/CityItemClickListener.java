/*
 * Turns a tap on the city list into the fragment's selected city, then lets HotelCityFragment
 * continue through checkActivityReady.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.adatper.hotel.OnPositionClickListener;
import com.calvorix.travel.api.HotelDataObjectManager;

final class CityItemClickListener implements OnPositionClickListener {

    private HotelCityFragment f;

    CityItemClickListener(HotelCityFragment f) {
        this.f = f;
    }

    @Override
    public void onPositionClick(int position) {
        if (f.adapter == null)
            return;
        f.selectedCity = (HotelDataObjectManager.HotelCityObj) f.adapter.getItem(position);
        // A list pick is not a direct search, so the detail callbacks won't close the page for
        // that reason.
        f.directHotelSearch = false;
        f.checkActivityReady();
    }
}
