/*
 * Orders hotels by star rating, highest first, reading starRate through AppUtils.parseFloatOrZero.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;

import java.util.Comparator;

final class StarRateComparator implements Comparator {
    private HotelCityFragment s;

    StarRateComparator(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        HotelCityObj aObj = (HotelCityObj) o1;
        HotelCityObj bObj = (HotelCityObj) o2;

        // The difference is b minus a: with a at 3 and b at 4.5 it is 1.5, so the method returns 1
        // and a sorts after b.
        float diff = AppUtils.parseFloatOrZero(bObj.starRate) - AppUtils.parseFloatOrZero(aObj.starRate);
        if (diff > 0) {
            return 1;
        } else if (diff == 0) {
            return 0;
        } else {
            return -1;
        }
    }
}
