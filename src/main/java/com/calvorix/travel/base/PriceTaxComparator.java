/*
 * Orders filter entries by ascending priceIncludedTax and is used by computeFilterRanges when
 * taxExcluded is true; both arguments must be FilterObject instances, or the casts throw
 * ClassCastException.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.api.DataObjectManager;

import java.util.Comparator;

final class PriceTaxComparator implements Comparator {

    private MultiFlightListFragment owner;

    PriceTaxComparator(MultiFlightListFragment owner) {
         this.owner = owner;
    }

    @Override
    public final int compare(Object filterObject1, Object filterObject2) {
        // Prices under 1 apart are still ordered, e.g. 10.0 comes before 10.4.
        return Double.compare(((DataObjectManager.FilterObject) filterObject1).priceIncludedTax, ((DataObjectManager.FilterObject) filterObject2).priceIncludedTax);
    }
}
