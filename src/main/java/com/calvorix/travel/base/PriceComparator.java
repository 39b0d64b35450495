/*
 * Orders filter entries by ascending price and is used by computeFilterRanges when taxExcluded is
 * false; the raw Comparator casts each argument to FilterObject, so any other type throws
 * ClassCastException.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.api.DataObjectManager;

import java.util.Comparator;

final class PriceComparator implements Comparator {

    private MultiFlightListFragment owner;

    PriceComparator(MultiFlightListFragment owner) {
         this.owner = owner;
    }

    @Override
    public final int compare(Object filterObject1, Object filterObject2) {
        // Prices are compared exactly, so 10.0 orders before 10.4.
        return Double.compare(((DataObjectManager.FilterObject) filterObject1).price, ((DataObjectManager.FilterObject) filterObject2).price);
    }
}
