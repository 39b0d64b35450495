/*
 * Sorts trips by when one bound departs. Both trips' bounds are fetched through
 * DataObjectManager.getBound with the same stored boundType and mdPos, so every compare reads the
 * same leg, then ordered by depTimeMilis with eft deciding ties.
 */
package com.calvorix.travel.api;

import java.util.Comparator;

/**
 * Orders trips by the departure millis of the chosen bound, earlier first, then by eft.
 */
final class TripDepartureComparator implements Comparator<DataObjectManager.TripInfo> {
    final int boundType;
    final int mdPos;

    TripDepartureComparator(int boundType, int mdPos) {
        this.boundType = boundType;
        this.mdPos = mdPos;
    }

    @Override
    public final int compare(DataObjectManager.TripInfo lhs, DataObjectManager.TripInfo rhs) {
        DataObjectManager.Bound lhsOutbound = DataObjectManager.getBound(lhs, this.boundType, this.mdPos);
        DataObjectManager.Bound rhsOutbound = DataObjectManager.getBound(rhs, this.boundType, this.mdPos);
        // Compares the longs directly rather than subtracting, since a long difference cast to int
        // can change sign.
        int result = lhsOutbound.depTimeMilis == rhsOutbound.depTimeMilis ? 0 : lhsOutbound.depTimeMilis > rhsOutbound.depTimeMilis ? 1 : -1;
        if (result == 0) {
            // Equal departures fall back to eft's compareTo; e.g. two trips leaving at 5000 are
            // ordered purely by eft.
            return lhsOutbound.eft.compareTo(rhsOutbound.eft);
        }
        return result;
    }
}
