/*
 * Sorts hotels by priceDiscounted alone. priceTax is ignored, so the order is the same whether or
 * not tax is shown.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;

import java.util.Comparator;

/**
 * Cheapest discounted price first. Prices are compared exactly: 100.4 sorts before 100.9.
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

        // Double.compare places NaN after every number and -0.0 before 0.0, so the ordering stays
        // consistent.
        return Double.compare(aObj.priceDiscounted, bObj.priceDiscounted);
    }
}
