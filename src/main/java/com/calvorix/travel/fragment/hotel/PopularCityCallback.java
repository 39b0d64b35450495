/*
 * Builds the popular-destination sections from a successful response, stores them in the static
 * AppConfig.popularHotelCities cache and appends them to the location fragment's default list.
 * Because the cache is static, later location screens read it instead of requesting again. Errors
 * go to the fragment's showRequestError.
 */
package com.calvorix.travel.fragment.hotel;

import android.util.Pair;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPopularCityObj;
import com.calvorix.travel.api.PopularCitiesApi;
import com.calvorix.travel.model.Event.RequestError;

import java.util.ArrayList;

final class PopularCityCallback extends PopularCitiesApi {
    private HotelLocationFragment owner;

    PopularCityCallback(HotelLocationFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    protected void onSuccess(Object response) {
        HotelPopularCityObj res = (HotelPopularCityObj) response;
        super.onSuccess(res);
        // A null response or result leaves the cache null, so the next loadCities call requests
        // again.
        if(res == null || res.result == null) {
            return;
        }
        if(res.status.equals("success")) {
            AppConfig.popularHotelCities = new ArrayList<>();
            String cityTitle, hotelTitle;
            // Only non-empty zone and hotel lists become sections, zones first. With both lists
            // empty, the cache is an empty but non-null list, so no later request is made.
            if(AppUtils.isNotEmpty(res.result.zoneList)) {
                cityTitle = LanguageHelper.getLocalizedString("hotel_location_city", owner.getContext());
                Pair<String, ArrayList<HotelLocationObj>> cities = new Pair(cityTitle, res.result.zoneList);
                AppConfig.popularHotelCities.add(cities);
            }
            if(AppUtils.isNotEmpty(res.result.hotelList)) {
                hotelTitle = LanguageHelper.getLocalizedString("hotel_location_hotel", owner.getContext());
                Pair<String, ArrayList<HotelLocationObj>> hotels = new Pair(hotelTitle, res.result.hotelList);
                AppConfig.popularHotelCities.add(hotels);
            }
            // cityList may already hold the recent section from loadCities, so the popular
            // sections follow it.
            owner.cityList.addAll(AppConfig.popularHotelCities);
            owner.displayedList = owner.cityList;

            owner.refreshAdapter();
        }
    }

    @Override
    protected void onRequestError(RequestError e) {
        super.onRequestError(e);
        owner.showRequestError(e);
    }
}
