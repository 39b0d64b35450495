/*
 * Orders hotels by tripAdvisorRate, highest first, reading each value through
 * AppUtils.parseFloatOrZero.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;

import java.util.Comparator;

final class TripAdvisorComparator implements Comparator {
    private HotelCityFragment fragment;

    TripAdvisorComparator(HotelCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        HotelCityObj aObj = (HotelCityObj) obj1;
        HotelCityObj bObj = (HotelCityObj) obj2;

        float aRate = AppUtils.parseFloatOrZero(aObj.tripAdvisorRate);
        float bRate = AppUtils.parseFloatOrZero(bObj.tripAdvisorRate);

        if (aRate == bRate) {
            return 0;
        }

        // Equal ratings return 0; otherwise b at 4.0 against a at 3.5 returns 1, placing a after
        // b.
        return bRate - aRate > 0 ? 1 : -1;
    }
}
