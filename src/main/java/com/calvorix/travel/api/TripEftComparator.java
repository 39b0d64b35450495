/*
 * Sorts trips by eft of one bound, picked through DataObjectManager.getBound with the stored
 * boundType and mdPos, so both sides of each compare read the same leg.
 */
package com.calvorix.travel.api;

import java.util.Comparator;

/**
 * Orders trips by the eft of the bound picked through getBound, with ties broken by departure
 * millis, earlier first.
 */
final class TripEftComparator implements Comparator<DataObjectManager.TripInfo> {
    final int boundType;
    final int mdPos;

    TripEftComparator(int boundType, int mdPos) {
        this.boundType = boundType;
        this.mdPos = mdPos;
    }

    @Override
    public final int compare(DataObjectManager.TripInfo lhs, DataObjectManager.TripInfo rhs) {
        DataObjectManager.Bound lhsOutbound = DataObjectManager.getBound(lhs, this.boundType, this.mdPos);
        DataObjectManager.Bound rhsOutbound = DataObjectManager.getBound(rhs, this.boundType, this.mdPos);
        int result = lhsOutbound.eft.compareTo(rhsOutbound.eft);
        if (result == 0) {
            // Departure millis are only consulted on an eft tie, compared directly rather than
            // subtracted; e.g. 5000 against 3000 yields 1, so the later departure sorts after.
            result = lhsOutbound.depTimeMilis > rhsOutbound.depTimeMilis ? 1 : (lhsOutbound.depTimeMilis < rhsOutbound.depTimeMilis ? -1 : 0);
        }
        return result;
    }
}
