package com.calvorix.travel.api;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.calvorix.travel.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class BaseAirSearchResultObject implements Serializable {
    @SerializedName("IN_BOUND_TRIP_ID")
    public String inBoundID;

    @SerializedName("OUT_BOUND_TRIP_ID")
    public String outBoundID;

    @SerializedName("REMARKS_ODS")
    public RemarksODS[] remarksODS;

    @SerializedName("FARES")
    public Fares[] fares;

    @SerializedName("FLIGHTS")
    public BaseAirSearchResultFlights[] flights;

    @SerializedName("SLNO_ID")
    public String slnoID;

    @SerializedName("OFFER_CURRENCY_CODE")
    public String offerCurrencyCode;

    @SerializedName("IS_DEEP_LINK_VALID")
    public String isDeepLinkValid;

    /**
     * Flight lists keyed by the numeric part of the trip id, filled by setFlightInfoSparseArray.
     */
    protected SparseArray<ArrayList<FlightInfo>> outboundSparseArray;

    protected SparseArray<ArrayList<FlightInfo>> inboundSparseArray;

    /**
     * The outer key is the 1-based leg number and the inner key is the trip number.
     */
    protected SparseArray<SparseArray<ArrayList<FlightInfo>>> multiStopSparseArray;

    /**
     * True when an entry has the same trip id and an exactly equal calcFareTotal result as
     * segInfoWithoutTrips.
     */
    protected boolean hasSamePriceTrip(ArrayList<SegTripData> filterObjectList, SegInfoWithoutTrip segInfoWithoutTrips, int retTrip) {

        if (AppUtils.isNotEmpty(filterObjectList)) {
            boolean isExsist = false;

            for (SegTripData filterObject : filterObjectList) {
                if (retTrip == filterObject.tripId) {
                    double filterPrice = AppUtils.calcFareTotal(filterObject.segInfoWithoutTrip, false);
                    double segFarePrice = AppUtils.calcFareTotal(segInfoWithoutTrips, false);

                    if (filterPrice == segFarePrice) {
                        isExsist = true;
                    }

                }
            }

            return isExsist;
        }

        return false;
    }

    /**
     * Splits flights into outbound (ids containing "O") and inbound. Returns the flight count, or
     * 0 when flights is null.
     */
    public int setFlightInfoSparseArray() {
        int length = 0;
        if (flights != null) {
            outboundSparseArray = new SparseArray<>();
            inboundSparseArray = new SparseArray<>();

            length = this.flights.length;
            ArrayList<FlightInfo> flightList;

            for (int i = 0; i < length; i++) {
                String tripId = flights[i].tripId;

                flightList = new ArrayList<>(Arrays.asList(flights[i].flightInfo));

                // Drops the first character: "O12" becomes key 12. A non-numeric rest throws
                // NumberFormatException.
                int j = Integer.valueOf(tripId.substring(1, tripId.length()));

                if (tripId.contains("O")) {
                    outboundSparseArray.put(j, flightList);
                } else {
                    inboundSparseArray.put(j, flightList);
                }
            }
        }

        return length;
    }

    /**
     * Ids take the form "<leg>_<trip>"; "2_7" goes into leg map 2 under key 7. Legs outside
     * 1..tripLength have no map, so get(k) is null.
     */
    public int setMultiFlightInfoSparseArray(int tripLength) {
        int length = 0;
        if (flights != null) {
            multiStopSparseArray = new SparseArray<>();

            for (int i = 1; i <= tripLength; i++) {
                SparseArray<ArrayList<FlightInfo>> sparseArray = new SparseArray<>();

                multiStopSparseArray.put(i, sparseArray);
            }

            length = flights.length;
            for (int i = 0; i < length; i++) {
                String tripId = flights[i].tripId;

                ArrayList<FlightInfo> flightList = new ArrayList<>(Arrays.asList(flights[i].flightInfo));

                int j = Integer.valueOf(tripId.substring(tripId.indexOf("_") + 1, tripId.length()));

                int k = Integer.valueOf(tripId.substring(0, tripId.indexOf("_")));

                multiStopSparseArray.get(k).put(j, flightList);
            }
        }

        return length;
    }

    public ArrayList<FlightInfo> getOutBoundSparseArray(int position) {
        if (outboundSparseArray != null) {
            return outboundSparseArray.get(position);
        }

        return null;
    }

    public ArrayList<FlightInfo> getInBoundSparseArray(int position) {
        if (inboundSparseArray != null) {
            return inboundSparseArray.get(position);
        }

        return null;
    }

    public SparseArray<ArrayList<FlightInfo>> getOutBoundSparseArray() {
        return outboundSparseArray;
    }

    public SparseArray<ArrayList<FlightInfo>> getInBoundSparseArray() {
        return inboundSparseArray;
    }

    /**
     * position is 0-based while leg maps are stored 1-based.
     */
    public ArrayList<FlightInfo> getMultiStopSparseArray(int position, int key) {
        if (multiStopSparseArray != null && multiStopSparseArray.get(position + 1) != null) {
            return multiStopSparseArray.get(position + 1).get(key);
        }

        return null;
    }

    public SparseArray<ArrayList<FlightInfo>> getMultiStopSparseArrayByStop(int position) {
        if (multiStopSparseArray != null && multiStopSparseArray.get(position + 1) != null) {
            return multiStopSparseArray.get(position + 1);
        }

        return null;
    }
}
