/*
 * Lists cities related to a hotel. The factory stores the hotel detail and the given cities
 * through the superclass setters.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailObj;

import java.util.ArrayList;

public final class HotelSimilarCitiesFragment extends HotelSimilarListFragment {

    public static HotelSimilarCitiesFragment newInstance2(HotelDetailObj hotelDetailObj, ArrayList<HotelCityObj> cities){
        HotelSimilarCitiesFragment hotelSimilarCitiesFragment=new HotelSimilarCitiesFragment();
        hotelSimilarCitiesFragment.setHotelDetail(hotelDetailObj);
        hotelSimilarCitiesFragment.setCities(cities);
        return hotelSimilarCitiesFragment;
    }
    @Override
    protected final ArrayList<HotelCityObj> loadSimilarCities() {

        // Overrides the superclass hook so the city list is computed by AppUtils.getOtherCities
        // from the current activity and hotel detail.
        return AppUtils.getOtherCities(getActivity(), this.hotelDetail);
    }
}
