package com.calvorix.travel.base;

import com.calvorix.travel.api.DataObjectManager;

import java.util.Comparator;

/**
 * Orders filter objects ascending by base price.
 */
final class PriceComparator implements Comparator {

    private MultiFlightListFragment owner;

    PriceComparator(MultiFlightListFragment owner) {
         this.owner = owner;
    }

    @Override
    public final int compare(Object filterObject1, Object filterObject2) {
        // Truncation to int means 10.4 and 10.0 compare as equal.
        return (int) (((DataObjectManager.FilterObject) filterObject1).price - ((DataObjectManager.FilterObject) filterObject2).price);
    }
}
