package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;

import java.util.Comparator;

/**
 * Cheapest discounted price first. The gap is truncated to int: 100.4 against 100.9 gives 0,
 * equal.
 */
final class PriceComparator implements Comparator {
    private HotelCityFragment s;

    PriceComparator(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        HotelCityObj aObj = (HotelCityObj) obj1;
        HotelCityObj bObj = (HotelCityObj) obj2;

        return (int) (aObj.priceDiscounted - bObj.priceDiscounted);
    }
}
