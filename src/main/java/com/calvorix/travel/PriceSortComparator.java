/*
 * Sorts fares by the total AppUtils.calcFareTotal computes from each fare's segment info.
 * Float.compare orders them, so equal totals compare 0, a NaN total sorts last and -0.0 sorts
 * before 0.0.
 */
package com.calvorix.travel;

import android.util.Pair;

import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.api.DataObjectManager.TripInfo;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * AppUtils.sortTrips: orders fares by fare per passenger (AppUtils.calcFareTotal without taxes),
 * lowest first. The price does not depend on the bound, so boundType and index are only kept.
 */
final class PriceSortComparator implements Comparator<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> {
    private int boundType;
    private int index;

    PriceSortComparator(int boundType, int index) {
        this.boundType = boundType;
        this.index = index;
    }

    @Override
    public final int compare(Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> one, Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> two) {
        // Only the pair's first element is used, so a fare with an empty trip list still compares
        // by price.
        return Float.compare(AppUtils.calcFareTotal(one.first, false), AppUtils.calcFareTotal(two.first, false));
    }
}
