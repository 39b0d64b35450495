package com.calvorix.travel.base;

import com.calvorix.travel.api.DataObjectManager;

import java.util.Comparator;

/**
 * Orders filter objects ascending by tax-included price.
 */
final class PriceTaxComparator implements Comparator {

    private MultiFlightListFragment owner;

    PriceTaxComparator(MultiFlightListFragment owner) {
         this.owner = owner;
    }

    @Override
    public final int compare(Object filterObject1, Object filterObject2) {
        // The cast to int makes prices under 1 apart equal, e.g. 10.4 and 10.0 give 0.
        return (int) (((DataObjectManager.FilterObject) filterObject1).priceIncludedTax - ((DataObjectManager.FilterObject) filterObject2).priceIncludedTax);
    }
}
