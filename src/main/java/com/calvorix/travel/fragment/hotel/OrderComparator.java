/*
 * Orders hotels by their order field, ascending; orders 2 and 5 give -3, so the first hotel sorts
 * ahead.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;

import java.util.Comparator;

final class OrderComparator implements Comparator {
    private HotelCityFragment s;

    OrderComparator(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        HotelCityObj aObj = (HotelCityObj) o1;
        HotelCityObj bObj = (HotelCityObj) o2;

        return aObj.order - bObj.order;
    }
}
