/*
 * Sorts trips by when one bound arrives. Each compare looks up that bound on both trips through
 * DataObjectManager.getBound with the same stored boundType and mdPos, then orders them by
 * arrTimeMilis and falls back to eft on a tie.
 */
package com.calvorix.travel.api;

import java.util.Comparator;

/**
 * Orders trips by the arrival millis of the chosen bound, earlier first, then by eft.
 */
final class TripArrivalComparator implements Comparator<DataObjectManager.TripInfo> {
    final int boundType;
    final int mdPos;

    TripArrivalComparator(int boundType, int mdPos) {
        this.boundType = boundType;
        this.mdPos = mdPos;
    }

    @Override
    public final int compare(DataObjectManager.TripInfo lhs, DataObjectManager.TripInfo rhs) {
        DataObjectManager.Bound lhsOutbound = DataObjectManager.getBound(lhs, this.boundType, this.mdPos);
        DataObjectManager.Bound rhsOutbound = DataObjectManager.getBound(rhs, this.boundType, this.mdPos);
        // Three-way comparison without subtraction, so far-apart timestamps cannot overflow an int
        // result.
        int result = lhsOutbound.arrTimeMilis == rhsOutbound.arrTimeMilis ? 0 : lhsOutbound.arrTimeMilis > rhsOutbound.arrTimeMilis ? 1 : -1;
        if (result == 0) {
            // Ties go to eft's own compareTo; e.g. two trips that both arrive at 1000 take
            // whatever order eft gives them.
            return lhsOutbound.eft.compareTo(rhsOutbound.eft);
        }
        return result;
    }
}
