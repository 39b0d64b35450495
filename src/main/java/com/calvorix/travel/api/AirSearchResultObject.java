package com.calvorix.travel.api;

import android.util.Pair;
import android.util.SparseArray;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the filtered, sorted outbound and return trip lists from the fare data. Each list is
 * grouped under the fare it belongs to.
 */
public class AirSearchResultObject extends BaseAirSearchResultObject {
    /**
     * Keyed by fare slno, this holds every trip of that fare, unfiltered. getDepDisTripInfoList
     * fills it and getInBoundTripList reads it.
     */
    private SparseArray<ArrayList<TripInfo>> fareSparseList;

    /**
     * Returns one pair per fare priced within [minTicket, maxTicket] that still has an outbound
     * trip after the time, connection, stop-city, airline and stop-count filters. Returns null
     * when fares is null. setFlightInfoSparseArray must have run first, since each trip's legs are
     * looked up by trip id.
     */
    public List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> getDepDisTripInfoList(int sortMode, int tripValue, boolean isTicket, float minTicket, float maxTicket,
                                                                                     long minDepTime, long maxDepTime, long minArrTime, long maxArrTime, int maxConnectingTime, int maxConnectingTime2, ArrayList<String> selectAirlineList,
                                                                                     ArrayList<String> selectClalesList, boolean isConnectFlight, boolean isDirectFlight) {

        // 0 asks getBoundSorting for the outbound ordering; the return list passes 1.
        int sortMethod = 0;

        if (fares != null) {
            int faresCount = fares.length;

            // Recreated on every call, so getInBoundTripList only sees fares from the latest
            // outbound search.
            fareSparseList = new SparseArray<>();

            List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> result = new ArrayList<>();

            double ticketTotal;

            String depTimeString;

            ArrayList<SegTripData> filterObjectList = new ArrayList<>();

            // Caches the computed Bound per outbound trip id. Times and layovers are then parsed
            // once, even when several fares share a trip.
            SparseArray<Bound> tempBoundArray = new SparseArray<>();


            for (int i = 0; i < faresCount; i += 1) {


                FaresSegInfo segInfo = fares[i].seginfos;

                float ticketPrice = segInfo.getAvgPTCBaseFare();

                // With isTicket the compared price includes tax; otherwise it is the base fare
                // alone.
                if (isTicket) {
                    ticketPrice = segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax();
                }
                ticketTotal = ticketPrice;

                if (ticketTotal >= minTicket && ticketTotal <= maxTicket) {
                    SegInfoWithoutTrip infoWithoutTrip = new SegInfoWithoutTrip(segInfo.slno, ticketPrice, segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax(), segInfo.getTotalSubCharge(), segInfo.getTotalSubCharge(), segInfo.total, false, segInfo.ptcFareDataList);

                    // A new list, but the TripInfo elements are the ones in segInfo.tripInfo, so
                    // the bound replacements below also change the fare data.
                    ArrayList<TripInfo> boundArrayList = new ArrayList<>(Arrays.asList(segInfo.tripInfo));

                    ArrayList<TripInfo> sortList = new ArrayList<>();

                    for (TripInfo tripInfo : boundArrayList) {
                        long minDepTimeTemp;
                        long maxDepTimeTemp;
                        int totalConnectingTime;

                        ArrayList<FlightInfo> flightList = getOutBoundSparseArray(tripInfo.outbound.trip);

                        int flightSize = flightList.size();

                        // Index of the last leg and also the stop count: 0 means a single-leg
                        // trip. An empty flight list would fail here.
                        int tripSize = flightSize - 1;

                        if (tempBoundArray.get(tripInfo.outbound.trip) == null) {
                            tripInfo.outbound.depTime = flightList.get(0).legInfo.depDate + flightList.get(0).legInfo.depTime;
                            tripInfo.outbound.arrTime = flightList.get(tripSize).legInfo.arrDate + flightList.get(tripSize).legInfo.arrTime;

                            int connectingTime = 0;

                            // Sum of layover minutes between consecutive legs
                            for (int i2 = tripSize; i2 > 0; i2--) {
                                depTimeString = flightList.get(i2).legInfo.depDate + flightList.get(i2).legInfo.depTime;
                                long depTime = AppUtils.parseCompactDateTimeMillis(depTimeString);
                                String arrTimeString = flightList.get(i2 - 1).legInfo.arrDate + flightList.get(i2 - 1).legInfo.arrTime;
                                long arrTime = AppUtils.parseCompactDateTimeMillis(arrTimeString);
                                // Truncates milliseconds to whole minutes. Example: arrival 10:00
                                // and next departure 11:35 give 95.
                                long calcTime = (depTime - arrTime) / (60 * 1000L);
                                connectingTime += calcTime;
                            }

                            tripInfo.outbound.totalConnectingTime = connectingTime;
                            tripInfo.outbound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.outbound.depTime);
                            tripInfo.outbound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.outbound.arrTime);
                            tempBoundArray.put(tripInfo.outbound.trip, tripInfo.outbound);
                        }

                        // Every trip with this id now shares the first cached Bound, including its
                        // carName.
                        tripInfo.outbound = tempBoundArray.get(tripInfo.outbound.trip);

                        minDepTimeTemp = tripInfo.outbound.depTimeMilis;
                        maxDepTimeTemp = tripInfo.outbound.arrTimeMilis;
                        totalConnectingTime = tripInfo.outbound.totalConnectingTime;

                        // A non-null list keeps only trips with a stop whose intermediate arrival
                        // city is in the list. The intermediate legs are all legs but the last.
                        // Single-leg trips are dropped whenever a list is given.
                        if (selectClalesList != null) {
                            if (flightList.size() > 1) {
                                boolean flg = false;

                                for (int i2 = 0; i2 < flightList.size() - 1; i2++) {
                                    String airport = flightList.get(i2).legInfo.arrCityName;
                                    if (selectClalesList.contains(airport)) {
                                        flg = true;
                                    }
                                }

                                if (flg == false)
                                    continue;
                            } else {
                                continue;
                            }
                        }

                        // For tripValue 0 this only fills the inbound display times; the return
                        // leg is not filtered here.
                        if (tripValue == 0 && tripInfo.inbound != null) {
                            ArrayList<FlightInfo> flightList2 = getInBoundSparseArray(tripInfo.inbound.trip);

                            int fs = flightList2.size() - 1;

                            tripInfo.inbound.depTime = flightList2.get(0).legInfo.depDate + flightList2.get(0).legInfo.depTime;
                            tripInfo.inbound.arrTime = flightList2.get(fs).legInfo.arrDate + flightList2.get(fs).legInfo.arrTime;
                        }

                        // Departure and arrival must each fall within their inclusive ranges.
                        if (minDepTimeTemp >= minDepTime && minDepTimeTemp <= maxDepTime && maxDepTimeTemp >= minArrTime && maxDepTimeTemp <= maxArrTime) {
                            // The connection-time range applies only to trips with stops;
                            // single-leg trips skip it.
                            if ((tripSize == 0) || (totalConnectingTime >= maxConnectingTime && totalConnectingTime <= maxConnectingTime2)) {
                                if (selectAirlineList != null) {
                                    if (!selectAirlineList.contains(tripInfo.outbound.carName)) {
                                        continue;
                                    }
                                }

                                // With isConnectFlight false, single-leg trips are dropped.
                                if (!isConnectFlight && tripSize == 0) {
                                    continue;
                                }

                                boolean skipFlight = false;
                                // With isDirectFlight false, any trip with a stop is dropped.
                                if (!isDirectFlight) {
                                    if (tripSize > 0) {
                                        skipFlight = true;
                                    }

                                    if (skipFlight) {
                                        continue;
                                    }
                                }

                                int inTrip = tripInfo.outbound.trip;

                                // Config value 1 keeps every matching trip. Otherwise a trip id
                                // already taken at an equal fare total is skipped.
                                // filterObjectList spans all fares, so this also removes repeats
                                // across fares.
                                if (AppPrefs.getConfigTrips(AppsApplication.getAppContext()) == 1) {
                                    sortList.add(tripInfo);
                                } else {
                                    boolean isExsist = hasSamePriceTrip(filterObjectList, infoWithoutTrip, inTrip);

                                    if (!isExsist) {
                                        filterObjectList.add(new SegTripData(inTrip, infoWithoutTrip));

                                        sortList.add(tripInfo);
                                    }
                                }

                            }
                        }
                    }

                    // Fares whose trips were all filtered out get no entry.
                    if (sortList.size() > 0) {

                        DataObjectManager.getBoundSorting(sortList, sortMode, sortMethod, 0);

                        Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> pair = new Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>(infoWithoutTrip, sortList);
                        result.add(pair);
                    }

                    // Stored even when no trip passed the filters, so getInBoundTripList can still
                    // look the fare up.
                    if (boundArrayList.size() > 0) {
                        fareSparseList.put(infoWithoutTrip.slno, boundArrayList);
                    }
                }
            }

            return result;
        }

        return null;
    }

    /**
     * Returns the trips of fare slno whose outbound trip id equals tripId. The fare must be in the
     * map from the last getDepDisTripInfoList call.
     */
    public ArrayList<TripInfo> getInBoundTripList(int slno, int tripId) {
        ArrayList<TripInfo> boundList = fareSparseList.get(slno);

        ArrayList<TripInfo> list = new ArrayList<>();

        for (TripInfo tripInfo : boundList) {
            if (tripInfo.outbound.trip == tripId) {
                list.add(tripInfo);
            }
        }


        return list;
    }

    /**
     * Return-leg counterpart: per fare, only trips whose outbound trip equals tripValue are
     * considered, and the filters run on the inbound bound. Returns null when fares is null.
     * Repeats by inbound trip id and fare total are removed regardless of the config setting.
     */
    public List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> getRetDisTripInfoList(int sortMode, int tripValue, boolean isTicket,
                                                                                     float minTicket, float maxTicket, long minDepTime, long maxDepTime, long minArrTime, long maxArrTime,
                                                                                     int maxConnectingTime, int maxConnectingTime2, ArrayList<String> selectAirlineList, ArrayList<String> selectArportList,
                                                                                     boolean isConnectFlight, boolean isDirectFlight) {

        // 1 asks getBoundSorting for the return ordering.
        int sortMethod = 1;

        if (fares != null) {
            int faresCount = fares.length;

            List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> result = new ArrayList<>();

            ArrayList<SegTripData> filterObjectList = new ArrayList<>();

            // Caches computed inbound Bounds keyed by inbound trip id.
            SparseArray<Bound> tempBoundArray = new SparseArray<>();

            for (int i = 0; i < faresCount; i += 1) {

                FaresSegInfo segInfo = fares[i].seginfos;

                float ticketPrice = segInfo.getAvgPTCBaseFare();

                if (isTicket) {
                    ticketPrice = segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax();
                }

                if (ticketPrice >= minTicket && ticketPrice <= maxTicket) {

                    SegInfoWithoutTrip infoWithoutTrip = new SegInfoWithoutTrip(segInfo.slno, ticketPrice, segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax(), segInfo.getAvgPTCBaseTax(), segInfo.getTotalSubCharge(), segInfo.total, false, segInfo.ptcFareDataList);

                    ArrayList<TripInfo> boundArrayList = new ArrayList<>(Arrays.asList(segInfo.tripInfo));

                    ArrayList<TripInfo> sortList = new ArrayList<>();

                    for (TripInfo tripInfo : boundArrayList) {
                        long minDepTimeTemp;
                        long maxDepTimeTemp;
                        int totalConnectingTime;
                        String depTimeString;

                        // tripValue is the chosen outbound trip id; the other trips of the fare
                        // are skipped.
                        if (tripInfo.outbound.trip == tripValue) {

                            ArrayList<FlightInfo> flightList = getInBoundSparseArray(tripInfo.inbound.trip);

                            int flightSize = flightList.size();

                            int tripSize = flightSize - 1;

                            if (tempBoundArray.get(tripInfo.inbound.trip) == null) {
                                tripInfo.inbound.depTime = flightList.get(0).legInfo.depDate + flightList.get(0).legInfo.depTime;
                                tripInfo.inbound.arrTime = flightList.get(tripSize).legInfo.arrDate + flightList.get(tripSize).legInfo.arrTime;

                                int connectingTime = 0;

                                // Sum of layover minutes between consecutive legs
                                for (int i2 = tripSize; i2 > 0; i2--) {
                                    depTimeString = flightList.get(i2).legInfo.depDate + flightList.get(i2).legInfo.depTime;
                                    long depTime = AppUtils.parseCompactDateTimeMillis(depTimeString);
                                    String arrTimeString2 = flightList.get(i2 - 1).legInfo.arrDate + flightList.get(i2 - 1).legInfo.arrTime;
                                    long arrTime = AppUtils.parseCompactDateTimeMillis(arrTimeString2);
                                    long calcTime = (depTime - arrTime) / (60 * 1000L);
                                    connectingTime += calcTime;
                                }

                                tripInfo.inbound.totalConnectingTime = connectingTime;
                                tripInfo.inbound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.inbound.depTime);
                                tripInfo.inbound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.inbound.arrTime);
                                tempBoundArray.put(tripInfo.inbound.trip, tripInfo.inbound);
                            }

                            tripInfo.inbound = tempBoundArray.get(tripInfo.inbound.trip);

                            minDepTimeTemp = tripInfo.inbound.depTimeMilis;
                            maxDepTimeTemp = tripInfo.inbound.arrTimeMilis;
                            totalConnectingTime = tripInfo.inbound.totalConnectingTime;

                            // Matches the arrival airport code of each intermediate leg.
                            // Single-leg trips are dropped whenever a list is given.
                            if (selectArportList != null) {
                                if (flightList.size() > 1) {
                                    boolean flg = false;
                                    for (int i2 = 0; i2 < flightList.size() - 1; i2++) {
                                        String airport = flightList.get(i2).legInfo.arrAirPortCode;
                                        if (selectArportList.contains(airport)) {
                                            flg = true;
                                        }
                                    }

                                    if (flg == false)
                                        continue;
                                } else {
                                    continue;
                                }
                            }

                            if (minDepTimeTemp >= minDepTime && minDepTimeTemp <= maxDepTime && maxDepTimeTemp >= minArrTime && maxDepTimeTemp <= maxArrTime) {
                                if ((tripSize == 0) || (totalConnectingTime >= maxConnectingTime && totalConnectingTime <= maxConnectingTime2)) {
                                    if (selectAirlineList != null) {
                                        if (!selectAirlineList.contains(tripInfo.inbound.carName)) {
                                            continue;
                                        }
                                    }

                                    if (!isConnectFlight && tripSize == 0) {
                                        continue;
                                    }

                                    boolean skipFlight = false;
                                    if (!isDirectFlight) {
                                        if (tripSize > 0) {
                                            skipFlight = true;
                                        }

                                        if (skipFlight) {
                                            continue;
                                        }
                                    }

                                    int retTrip = tripInfo.inbound.trip;

                                    boolean isExsist = hasSamePriceTrip(filterObjectList, infoWithoutTrip, retTrip);

                                    if (isExsist == false) {
                                        filterObjectList.add(new SegTripData(retTrip, infoWithoutTrip));

                                        sortList.add(tripInfo);
                                    }
                                }
                            }
                        }
                    }

                    if (sortList.size() > 0) {
                        DataObjectManager.getBoundSorting(sortList, sortMode, sortMethod, 0);

                        Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> pair = new Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>(infoWithoutTrip, sortList);
                        result.add(pair);
                    }
                }
            }

            return result;
        }

        return null;
    }

}
