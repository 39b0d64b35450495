package com.calvorix.travel.api;

import android.util.Pair;
import android.util.SparseArray;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Multi-city search result. Each getMultiDisTripInfoList call rebuilds fareSparseList, which maps
 * a fare's slno to all of its trips, and getMultiBoundTripList reads it back.
 */
public class DataObjectManager$AirSearchResultMultiStopObject extends DataObjectManager$BaseAirSearchResultObject {
    private SparseArray<ArrayList<DataObjectManager$TripInfo>> fareSparseList;

    /**
     * Builds, for the bound at multiBoundPos, one pair per fare whose price lies in min to max and
     * that keeps at least one trip after filtering: the fare summary, then its kept trips sorted
     * by sortType. Returns null when fares is null, otherwise a list that may be empty.
     */
    public List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> getMultiDisTripInfoList(int sortType,
                                                                                       int multiBoundPos, boolean isCheapestFare, float min, float max, long minDepTime,
                                                                                       long maxDepTime, long minArrTime, long maxArrTime, int minCongTime, int maxCongTime,
                                                                                       ArrayList<String> airlines, ArrayList<String> timeTable, boolean flyDirect,
                                                                                       boolean connect) {
        List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> finalList = null;
        if (this.fares != null) {
            int faresLength = this.fares.length;
            // Replaced on every call, so getMultiBoundTripList only sees fares from the latest
            // search.
            this.fareSparseList = new SparseArray<>();
            finalList = new ArrayList<>();
            ArrayList<DataObjectManager$SegTripData> segTripData = new ArrayList<>();
            // Keyed by trip number and shared across all fares of this call, so each bound's times
            // and connect time are worked out once; every TripInfo with that trip then points at
            // the same Bound instance.
            SparseArray<DataObjectManager$Bound> boundDetails = new SparseArray<>();
            for (int i = 0; i < faresLength; i++) {
                DataObjectManager$Fares$SegInfo segInfo = this.fares[i].seginfos;
                int baseBaseFare = segInfo.getAvgPTCBaseFare();
                // Price used for the range check: base fare alone, or base plus tax when
                // isCheapestFare; a base of 1200 and tax of 300 give 1500.
                if (isCheapestFare) {
                    baseBaseFare = segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax();
                }
                float totalPrice = baseBaseFare;
                // Both ends are inclusive; a price equal to min or max is kept.
                if (!(totalPrice < min) && !(totalPrice > max)) {
                    DataObjectManager$SegInfoWithoutTrip pairFirst = new DataObjectManager$SegInfoWithoutTrip(segInfo.slno, totalPrice, segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax(), segInfo.getAvgPTCBaseTax(), segInfo.getTotalSubCharge(), segInfo.total, false, segInfo.ptcFareDataList);
                    // Mutable copy of the fare's trips; this full, unfiltered list is what
                    // fareSparseList stores.
                    ArrayList<DataObjectManager$TripInfo> tripInfos = new ArrayList<>(Arrays.asList((DataObjectManager$TripInfo[]) segInfo.tripInfo));
                    ArrayList<DataObjectManager$TripInfo> finalTripInfos = new ArrayList<>();
                    Iterator<DataObjectManager$TripInfo> it = tripInfos.iterator();
                    while (it.hasNext()) {
                        int boundPos;
                        int z;
                        DataObjectManager$Bound multiStopBound;
                        DataObjectManager$TripInfo info = it.next();
                        long multiDepTime = 0;
                        long multiArrTime = 0;
                        int multiTotalConnectTime = 0;
                        // Null trips and trips without a multi-stop list are skipped.
                        if (info != null && info.tripMultiStopObj != null && AppUtils.isNotEmpty((List) info.tripMultiStopObj.tripList)) {
                            boundPos = -1;
                            // boundPos stays -1 when multiBoundPos is past the end of this trip's
                            // bound list.
                            if (multiBoundPos < info.tripMultiStopObj.tripList.size()) {
                                boundPos = info.tripMultiStopObj.tripList.get(multiBoundPos).trip;
                            }
                            info.tripMultiStopObj.tripList.get(multiBoundPos);
                            if (boundPos != -1) {
                                ArrayList multiStopList = getMultiStopSparseArray(multiBoundPos, info.tripMultiStopObj.tripList.get(multiBoundPos).trip);
                                // Index of the last leg, which is also the number of stops; 0
                                // means a direct flight.
                                int multiStopListSize = multiStopList.size() - 1;
                                if (info.multiBoundMap == null) {
                                    info.multiBoundMap = new HashMap<>();
                                }
                                if (boundDetails.get(boundPos) == null) {
                                    multiStopBound = info.tripMultiStopObj.tripList.get(multiBoundPos);
                                    // Date and time strings are joined before parsing; departure
                                    // comes from the first leg and arrival from the last.
                                    multiStopBound.depTime = ((DataObjectManager$FlightInfo) multiStopList.get(0)).legInfo.depDate + ((DataObjectManager$FlightInfo) multiStopList.get(0)).legInfo.depTime;
                                    multiStopBound.arrTime = ((DataObjectManager$FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrDate + ((DataObjectManager$FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrTime;
                                    // Connect time in minutes is the sum of the gaps between each
                                    // leg's departure and the previous leg's arrival; landing at
                                    // 10:00 and leaving at 11:30 adds 90. Each gap is truncated to
                                    // whole minutes before it is added.
                                    for (z = multiStopListSize; z > 0; z--) {
                                        multiTotalConnectTime = (int) (((long) multiTotalConnectTime) + ((AppUtils.parseCompactDateTimeMillis(((DataObjectManager$FlightInfo) multiStopList.get(z)).legInfo.depDate + ((DataObjectManager$FlightInfo) multiStopList.get(z)).legInfo.depTime) - AppUtils.parseCompactDateTimeMillis(((DataObjectManager$FlightInfo) multiStopList.get(z - 1)).legInfo.arrDate + ((DataObjectManager$FlightInfo) multiStopList.get(z - 1)).legInfo.arrTime)) / 60000));
                                    }
                                    multiStopBound.totalConnectingTime = multiTotalConnectTime;
                                    multiStopBound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.depTime);
                                    multiStopBound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.arrTime);
                                    boundDetails.put(boundPos, multiStopBound);
                                }
                                // The map entry refers to the cached Bound, which may have been
                                // filled from another trip with the same trip number.
                                info.multiBoundMap.put(multiBoundPos, boundDetails.get(boundPos));
                                multiDepTime = info.multiBoundMap.get(multiBoundPos).depTimeMilis;
                                multiArrTime = info.multiBoundMap.get(multiBoundPos).arrTimeMilis;
                                multiTotalConnectTime = info.multiBoundMap.get(multiBoundPos).totalConnectingTime;
                                // keep only trips that stop over in one of the given cities
                                if (timeTable != null) {
                                    // With a city filter set, direct flights are always dropped,
                                    // and only the arrival cities of legs before the last count,
                                    // so the final destination never matches.
                                    if (multiStopList.size() <= 1) {
                                        continue;
                                    }
                                    boolean hasStopCity = false;
                                    for (z = 0; z < multiStopList.size() - 1; z++) {
                                        if (timeTable.contains(((DataObjectManager$FlightInfo) multiStopList.get(z)).legInfo.arrCityName)) {
                                            hasStopCity = true;
                                        }
                                    }
                                    if (!hasStopCity) {
                                        continue;
                                    }
                                }
                                // Connect-time limits apply only when there is at least one stop;
                                // the departure and arrival windows are inclusive at both ends.
                                boolean stopFly = multiStopListSize != 0;
                                boolean stopResult = !stopFly || (multiTotalConnectTime >= minCongTime && multiTotalConnectTime <= maxCongTime);
                                boolean multiDepResult = multiDepTime >= minDepTime && multiDepTime <= maxDepTime;
                                boolean multiArrResult = multiArrTime >= minArrTime && multiArrTime <= maxArrTime;
                                // Direct trips need flyDirect and trips with stops need connect;
                                // with both false every trip is dropped.
                                boolean directResult = flyDirect || multiStopListSize != 0;
                                boolean connectResult = connect || multiStopListSize <= 0;
                                // A null airlines list means no carrier filter.
                                boolean carrierResult = airlines == null || airlines.contains(info.multiBoundMap.get(multiBoundPos).carName);
                                if (multiDepResult && multiArrResult && stopResult && carrierResult && directResult && connectResult) {
                                    int tripId = info.multiBoundMap.get(multiBoundPos).trip;
                                    // segTripData spans all fares of this call, so a trip kept
                                    // under an earlier fare is part of the check for later ones.
                                    if (!hasSamePriceTrip(segTripData, pairFirst, tripId)) {
                                        segTripData.add(new DataObjectManager$SegTripData(tripId, pairFirst));
                                        finalTripInfos.add(info);
                                    }
                                }
                            }
                        }
                    }
                    // Fares left with no trips are not returned; boundType 2 makes the comparators
                    // read multiBoundMap at multiBoundPos.
                    if (finalTripInfos.size() > 0) {
                        DataObjectManager.getBoundSorting(finalTripInfos, sortType, 2, multiBoundPos);
                        finalList.add(new Pair<>(pairFirst, finalTripInfos));
                    }
                    // Stored for every fare inside the price range, even if no trip passed the
                    // filters.
                    if (tripInfos.size() > 0) {
                        this.fareSparseList.put(pairFirst.slno, tripInfos);
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * True only when the first boundSlno entries of AppConfig.checkingOut equal the trip numbers
     * of the first boundSlno bounds, in order. A boundSlno of zero or less gives false;
     * checkingOut must hold at least boundSlno entries.
     */
    private boolean hasCombination(ArrayList<DataObjectManager$Bound> tripList, int boundSlno) {
        int x = 0;
        int size = boundSlno;
        while (x < size) {
            if (AppConfig.checkingOut.get(x).intValue() != tripList.get(x).trip) {
                return false;
            }
            if (x == size - 1) {
                return true;
            }
            x++;
        }
        return false;
    }

    /**
     * Variant for a later bound: a trip is considered only when its earlier bounds match the
     * choices already held in AppConfig.checkingOut. Price check, caching, null return and
     * fareSparseList handling follow the other overload.
     */
    public List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> getMultiDisTripInfoList(int slno, int boundSize, int multiBoundPos, int boundIndex, boolean isCheapestFare, float min, float max, long minDepTime, long maxDepTime, long minArrTime, long maxArrTime, int minCongTime, int maxCongTime, ArrayList<String> airlines, ArrayList<String> timeTable, boolean flyDirect, boolean connect) {
        List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> finalList = null;
        if (this.fares != null) {
            int faresLength = this.fares.length;
            this.fareSparseList = new SparseArray<>();
            finalList = new ArrayList<>();
            ArrayList<DataObjectManager$SegTripData> segTripData = new ArrayList<>();
            SparseArray<DataObjectManager$Bound> boundDetails = new SparseArray<>();
            for (int x = 0; x < faresLength; x++) {
                DataObjectManager$Fares$SegInfo segInfo = this.fares[x].seginfos;
                int baseBaseFare = segInfo.getAvgPTCBaseFare();
                if (isCheapestFare) {
                    baseBaseFare = segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax();
                }
                float totalPrice = baseBaseFare;
                if (!(totalPrice < min) && !(totalPrice > max)) {
                    DataObjectManager$SegInfoWithoutTrip pairFirst = new DataObjectManager$SegInfoWithoutTrip(segInfo.slno, totalPrice, segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax(), segInfo.getAvgPTCBaseTax(), segInfo.getTotalSubCharge(), segInfo.total, false, segInfo.ptcFareDataList);
                    ArrayList<DataObjectManager$TripInfo> tripInfos = new ArrayList<>(Arrays.asList((DataObjectManager$TripInfo[]) segInfo.tripInfo));
                    ArrayList<DataObjectManager$TripInfo> finalTripInfos = new ArrayList<>();
                    Iterator<DataObjectManager$TripInfo> it = tripInfos.iterator();
                    while (it.hasNext()) {
                        DataObjectManager$TripInfo info = it.next();
                        long multiDepTime = 0;
                        long multiArrTime = 0;
                        int multiTotalConnectTime = 0;
                        if (hasCombination(info.tripMultiStopObj.tripList, multiBoundPos)) {
                            int boundPos = info.tripMultiStopObj.tripList.get(multiBoundPos).trip;
                            ArrayList multiStopList = getMultiStopSparseArray(multiBoundPos, boundPos);
                            int multiStopListSize = multiStopList.size() - 1;
                            if (boundDetails.get(boundPos) == null) {
                                int z;
                                DataObjectManager$Bound multiStopBound = info.tripMultiStopObj.tripList.get(multiBoundPos);
                                multiStopBound.depTime = ((DataObjectManager$FlightInfo) multiStopList.get(0)).legInfo.depDate + ((DataObjectManager$FlightInfo) multiStopList.get(0)).legInfo.depTime;
                                multiStopBound.arrTime = ((DataObjectManager$FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrDate + ((DataObjectManager$FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrTime;
                                for (z = multiStopListSize; z > 0; z--) {
                                    multiTotalConnectTime = (int) (((long) multiTotalConnectTime) + ((AppUtils.parseCompactDateTimeMillis(((DataObjectManager$FlightInfo) multiStopList.get(z)).legInfo.depDate + ((DataObjectManager$FlightInfo) multiStopList.get(z)).legInfo.depTime) - AppUtils.parseCompactDateTimeMillis(((DataObjectManager$FlightInfo) multiStopList.get(z - 1)).legInfo.arrDate + ((DataObjectManager$FlightInfo) multiStopList.get(z - 1)).legInfo.arrTime)) / 60000));
                                }
                                multiStopBound.totalConnectingTime = multiTotalConnectTime;
                                multiStopBound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.depTime);
                                multiStopBound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.arrTime);
                                boundDetails.put(boundPos, multiStopBound);
                            }
                            if (info.multiBoundMap == null) {
                                info.multiBoundMap = new HashMap<>();
                            }
                            info.multiBoundMap.put(multiBoundPos, boundDetails.get(boundPos));
                            multiDepTime = info.multiBoundMap.get(multiBoundPos).depTimeMilis;
                            multiArrTime = info.multiBoundMap.get(multiBoundPos).arrTimeMilis;
                            multiTotalConnectTime = info.multiBoundMap.get(multiBoundPos).totalConnectingTime;
                            // keep only trips that stop over in one of the given cities
                            if (timeTable != null) {
                                if (multiStopList.size() <= 1) {
                                    continue;
                                }
                                boolean hasStopCity = false;
                                for (int z = 0; z < multiStopList.size() - 1; z++) {
                                    if (timeTable.contains(((DataObjectManager$FlightInfo) multiStopList.get(z)).legInfo.arrCityName)) {
                                        hasStopCity = true;
                                    }
                                }
                                if (!hasStopCity) {
                                    continue;
                                }
                            }
                            boolean stopFly = multiStopListSize != 0;
                            boolean stopResult = !stopFly || (multiTotalConnectTime >= minCongTime && multiTotalConnectTime <= maxCongTime);
                            boolean multiDepResult = multiDepTime >= minDepTime && multiDepTime <= maxDepTime;
                            boolean multiArrResult = multiArrTime >= minArrTime && multiArrTime <= maxArrTime;
                            boolean directResult = flyDirect || multiStopListSize != 0;
                            boolean connectResult = connect || multiStopListSize <= 0;
                            boolean carrierResult = airlines == null || airlines.contains(info.multiBoundMap.get(multiBoundPos).carName);
                            // The duplicate check here is keyed by boundPos, the trip number at
                            // multiBoundPos.
                            if (multiDepResult && multiArrResult && stopResult && carrierResult && directResult && connectResult && !hasSamePriceTrip(segTripData, pairFirst, boundPos)) {
                                segTripData.add(new DataObjectManager$SegTripData(boundPos, pairFirst));
                                finalTripInfos.add(info);
                            }
                        }
                    }
                    if (finalTripInfos.size() > 0) {
                        DataObjectManager.getBoundSorting(finalTripInfos, boundSize, 2, multiBoundPos);
                        finalList.add(new Pair<>(pairFirst, finalTripInfos));
                    }
                    if (tripInfos.size() > 0) {
                        this.fareSparseList.put(pairFirst.slno, tripInfos);
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * Trips stored for fare slno whose bound at multiBoundPos has trip number boundTrip. Empty
     * when no search has run yet or slno is not stored.
     */
    public ArrayList<DataObjectManager$TripInfo> getMultiBoundTripList(int multiBoundPos, int slno, int boundTrip) {
        ArrayList<DataObjectManager$TripInfo> list = new ArrayList<>();
        if (this.fareSparseList == null) {
            return list;
        }
        ArrayList<DataObjectManager$TripInfo> tripList = this.fareSparseList.get(slno);
        if (AppUtils.isNotEmpty((List) tripList)) {
            Iterator<DataObjectManager$TripInfo> it = tripList.iterator();
            while (it.hasNext()) {
                DataObjectManager$TripInfo info = it.next();
                if (info.multiBoundMap.get(multiBoundPos) != null && info.multiBoundMap.get(multiBoundPos).trip == boundTrip) {
                    list.add(info);
                }
            }
        }
        return list;
    }
}
