/*
 * Orders hotel filter entries by descending count, so sortByCount in HotelFilterFragment puts the
 * most common zones and options first.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.Comparator;

final class FilterCountComparator implements Comparator {
    private HotelFilterFragment fragment;

    FilterCountComparator(HotelFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o, Object t1) {
        HotelDataObjectManager.HotelFilterObject filterObject1 = (HotelDataObjectManager.HotelFilterObject) o;
        HotelDataObjectManager.HotelFilterObject filterObject2 = (HotelDataObjectManager.HotelFilterObject) t1;
        // Subtracting the first count from the second gives descending order; the All entry,
        // counted as Integer.MAX_VALUE, therefore sorts to position 0.
        return filterObject2.number - filterObject1.number;
    }
}
