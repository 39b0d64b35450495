package com.calvorix.travel;

import android.util.Pair;

import com.calvorix.travel.api.DataObjectManager.Bound;
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.api.DataObjectManager.TripInfo;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * AppUtils.sortTrips: orders fares by the bound that boundType and index pick (as
 * AppUtils.getBound does) in each fare's first trip: by departure time, earliest first.
 */
final class DepartureSortComparator implements Comparator<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> {
    private int boundType;
    private int index;

    DepartureSortComparator(int boundType, int index) {
        this.boundType = boundType;
        this.index = index;
    }

    private Bound bound(Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> fare) {
        // A fare without trips compares as an empty bound.
        return AppUtils.isNotEmpty(fare.second) ? AppUtils.getBound(fare.second.get(0), boundType, index) : new Bound();
    }

    @Override
    public final int compare(Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> one, Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> two) {
        return Long.compare(bound(one).depTimeMilis, bound(two).depTimeMilis);
    }
}
