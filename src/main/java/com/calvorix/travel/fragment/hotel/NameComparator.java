/*
 * Orders hotels alphabetically by name, ignoring case, so "alpha" sorts before "Beta"; both names
 * must be non-null.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;

import java.util.Comparator;

final class NameComparator implements Comparator {
    private HotelCityFragment s;

    NameComparator(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        HotelCityObj aObj = (HotelCityObj) o1;
        HotelCityObj bObj = (HotelCityObj) o2;

        return aObj.name.compareToIgnoreCase(bObj.name);
    }
}
