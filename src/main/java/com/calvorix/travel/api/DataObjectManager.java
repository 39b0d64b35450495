/*
 * Holds the flight-booking data classes that Gson fills from server answers: search and
 * price-check results, fares, trips, bounds, legs, add-on tickets, SIM offers and settings. It
 * also holds the checkout row objects and the filtering that turns a search result into display
 * lists. A result's flights are first indexed by trip number with setFlightInfoSparseArray or
 * setMultiFlightInfoSparseArray. The filter methods then look up each trip's legs there, write
 * departure, arrival and layover totals onto Bound objects shared by trip number, drop trips
 * outside the caller's limits and sort the rest through getBoundSorting. getDepDisTripInfoList and
 * both getMultiDisTripInfoList overloads also store each priced fare's full trip list in
 * fareSparseList, which getInBoundTripList and getMultiBoundTripList read, so one of those filters
 * must run first.
 */
package com.calvorix.travel.api;

import java.util.ArrayList;
import java.util.Collections;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import android.content.Context;
import android.text.TextUtils;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import android.util.Pair;
import android.util.SparseArray;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import com.calvorix.travel.model.CheckOutEnableItem;
import com.calvorix.travel.model.CheckOutItem;
import com.calvorix.travel.model.CheckOutValidateItem;
import com.calvorix.travel.LanguageHelper;

public class DataObjectManager {

	// boundType 2 picks the multi-city bound at multiPos, 0 the outbound, anything else the inbound
	static DataObjectManager.Bound getBound(DataObjectManager.TripInfo tripinfo,
			int boundType, int multiPos) {
		// A missing map or a missing entry at multiPos gives a fresh empty Bound rather than null,
		// so callers can read its fields: trip is then 0, the millisecond fields 0 and the strings
		// null.
		if (boundType == 2) {
			if (tripinfo.multiBoundMap != null
					&& tripinfo.multiBoundMap.get(multiPos) != null)
				return tripinfo.multiBoundMap.get(multiPos);
			else
				return new DataObjectManager.Bound();
		} else if (boundType == 0)
			return tripinfo.outbound;

		// Every boundType other than 0 and 2 ends here, including 1. inbound can be null for a
		// trip without a return, which getDepDisTripInfoList checks before using it.
		return tripinfo.inbound;
	}

	// sortType 3: by eft then departure time, 1: by departure time, 2: by arrival time
	public static void getBoundSorting(ArrayList<DataObjectManager.TripInfo> finalTripInfos ,int sortType,int boundType , int multiBoundPos) {
		// Sorts the list in place; any sortType other than 1, 2 or 3, such as 0, leaves the order
		// unchanged. boundType and multiBoundPos go to the comparator as they are: the filters
		// pass 0 for outbound, 1 for inbound, and 2 with a position for multi-city.
		if (3 == sortType) {
			Collections.sort(finalTripInfos, new TripEftComparator(boundType, multiBoundPos));
		}else if (1 == sortType) {
			Collections.sort(finalTripInfos, new TripDepartureComparator(boundType, multiBoundPos));
		}else if (2 == sortType) {
			Collections.sort(finalTripInfos, new TripArrivalComparator(boundType, multiBoundPos));
		}
		
	}


/**
 * Root of the AEL answer. The tickets sit three levels down, at ael.details.list, and each level
 * is its own object filled from the AEL_LIST, AEL and TICKET keys.
 */
public static class AELResponse implements Serializable {
    @SerializedName("AEL_LIST")
    public DataObjectManager.AELResponse.AELObjectWrapper ael;

/**
 * One ticket on offer. All prices arrive as strings and are parsed only when the label is built.
 */
public static class AEL implements Serializable {
    /**
     * Link to the response that created this ticket; it is set only by the constructor.
     */
    final DataObjectManager.AELResponse parent;
    @SerializedName("COST_PRICE")
    public String costPrice;
    @SerializedName("CURRENCY_CODE")
    public String currencyCode;
    @SerializedName("ORIG_PRICE")
    public String origPrice;
    @SerializedName("PRICE")
    public String price;
    @SerializedName("TICKET_ID")
    public String ticketID;
    @SerializedName("TICKET_NAME")
    public String ticketName;
    @SerializedName("TICKET_REF_CODE")
    public String ticketRefCode;
    @SerializedName("TYPE")
    public String type;

    public AEL(DataObjectManager.AELResponse response) {
        this.parent = response;
    }

    /**
     * Builds a two-line label: the ticket name, then the formatted price. It returns an empty
     * string while no app context, currency code or exchange rate is available.
     */
    public String getName() {
        Context context = AppsApplication.getAppContext();
        // Both later branches need these values: one formats with AppConfig.currencyCode and the
        // other converts with AppConfig.exchangeRate.
        if (context == null || TextUtils.isEmpty(AppConfig.currencyCode) || AppConfig.exchangeRate == null) {
            return "";
        }
        String priceString;
        // When the user's saved currency equals AppConfig.currencyCode, the price is formatted as
        // it is. Otherwise it is first converted with the exchange rate and then formatted.
        boolean isCurrencyEquals = AppPrefs.getCurrency(context).equals(AppConfig.currencyCode);
        float fPrice = AppUtils.parseFloatOrZero(this.price);
        if (isCurrencyEquals) {
            priceString = AppUtils.formatCurrencyAmount(AppConfig.currencyCode, fPrice);
        } else {
            priceString = AppUtils.formatPriceWithCurrency(AppUtils.convertCurrency(AppConfig.exchangeRate, fPrice));
        }
        return AppUtils.nullToEmpty(this.ticketName) + "\n" + priceString;
    }

    /**
     * Two tickets are equal when both carry a non-empty ticketID and the ids match. A null or
     * empty id on either side gives false, so list lookups such as contains or indexOf never match
     * such a ticket.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataObjectManager.AELResponse.AEL)) {
            return false;
        }
        DataObjectManager.AELResponse.AEL ael = (DataObjectManager.AELResponse.AEL) o;
        if (TextUtils.isEmpty(this.ticketID) || TextUtils.isEmpty(ael.ticketID)) {
            return false;
        }
        return this.ticketID.equals(ael.ticketID);
    }
}

/**
 * Middle level of the answer. list stays null when the TICKET key is absent, as Gson leaves
 * missing fields unset.
 */
public static class AELObject implements Serializable {
    final DataObjectManager.AELResponse parent;
    @SerializedName("TICKET")
    public ArrayList<DataObjectManager.AELResponse.AEL> list;

    public AELObject(DataObjectManager.AELResponse response) {
        this.parent = response;
    }
}

/**
 * Outer level under AEL_LIST; details is null when the AEL key is absent.
 */
public static class AELObjectWrapper implements Serializable {
    final DataObjectManager.AELResponse parent;
    @SerializedName("AEL")
    public DataObjectManager.AELResponse.AELObject details;

    public AELObjectWrapper(DataObjectManager.AELResponse response) {
        this.parent = response;
    }

}
}

/**
 * A row of the About Us list. id is one of the ABOUT_US_ constants and name is the row's text.
 */
public static class AboutUsObj implements Serializable {
    public static final int ABOUT_US_AFFILIATE = 0;
    public static final int ABOUT_US_HOTEL = 1;
    public static final int ABOUT_US_HUTCHGO = 2;
    public static final int ABOUT_US_JOIN_US = 3;
    public static final int ABOUT_US_PRIVACY = 4;
    public static final int ABOUT_US_TERMS = 5;
    public int id;
    public String name;

    public AboutUsObj(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

/**
 * A passenger whose type is preset to the adult code "ADT".
 */
public static class AdultPassenger extends DataObjectManager.PassengerObj {
    public AdultPassenger() {
        super(DataObjectManager.PassengerTypeObj.TYPE_ADULT);
    }
}

/**
 * Affiliate data from the server: the UTM campaign, medium and source strings and whether
 * insurance starts ticked.
 */
public static class AffiliateInfoObject implements Serializable {
    @SerializedName("PRESELECT_INSURANCE")
    public String preSelectInsurance;
    @SerializedName("UTM_CAMPAIGN")
    public String utmCampaign;
    @SerializedName("UTM_MEDIUM")
    public String utmMedium;
    @SerializedName("UTM_SOURCE")
    public String utmSource;

    /**
     * Case-insensitive, so "Y" and "y" both count. A null value or any other text gives false.
     */
    public boolean isPreSelectInsurance() {
        return this.preSelectInsurance != null && this.preSelectInsurance.equalsIgnoreCase("Y");
    }
}

public static class AffiliateTrackingObject implements Serializable {
    @SerializedName("URL")
    public String url;
}

/**
 * Purchase data for a flight booking. It adds the AEL tickets, the insurance and the SIM as
 * separate products to the fields of Ecommerce.
 */
public static class AirEcommerce extends DataObjectManager.Ecommerce {
    public ArrayList<DataObjectManager.ProductEcommerce> aels;
    public DataObjectManager.ProductEcommerce insurance;
    public DataObjectManager.ProductEcommerce sim;
}

/**
 * Search result of a multi-city search. Trips are filtered one bound position at a time, using the
 * per-position leg maps built by setMultiFlightInfoSparseArray.
 */
public static class AirSearchResultMultiStopObject extends DataObjectManager.BaseAirSearchResultObject {
    /**
     * Keyed by a fare's slno, this holds the full trip list of each fare that passed the price
     * range in the latest getMultiDisTripInfoList call; getMultiBoundTripList reads it.
     */
    private SparseArray<ArrayList<DataObjectManager.TripInfo>> fareSparseList;

    /**
     * Lists each fare with its trips whose bound at multiBoundPos passes every filter, sorted by
     * that bound, and leaves out fares with no such trip. It returns null when fares is null.
     * Across all fares, a trip number already kept with the same calculated total is skipped, so
     * one flight at one price appears once.
     */
    public List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> getMultiDisTripInfoList(int sortType,
                                                                                       int multiBoundPos, boolean isCheapestFare, float min, float max, long minDepTime,
                                                                                       long maxDepTime, long minArrTime, long maxArrTime, int minCongTime, int maxCongTime,
                                                                                       ArrayList<String> airlines, ArrayList<String> timeTable, boolean flyDirect,
                                                                                       boolean connect) {
        List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> finalList = null;
        if (this.fares != null) {
            int faresLength = this.fares.length;
            // Replaced on every call, so getMultiBoundTripList only sees the fares of the latest
            // run.
            this.fareSparseList = new SparseArray<>();
            finalList = new ArrayList<>();
            // Trip number and fare of every trip kept so far. hasSamePriceTrip checks this list
            // across all fares, not just the current one.
            ArrayList<DataObjectManager.SegTripData> segTripData = new ArrayList<>();
            // Computed Bounds keyed by trip number. A bound shared by many fares has its times and
            // layover total worked out once per call.
            SparseArray<DataObjectManager.Bound> boundDetails = new SparseArray<>();
            for (int i = 0; i < faresLength; i++) {
                DataObjectManager.Fares.SegInfo segInfo = this.fares[i].seginfos;
                // This value is both the filter price and the pair's baseFare. It is the average
                // base fare per passenger, or base plus average tax with isCheapestFare; for
                // example, base 900 and tax 150 give 900, or 1050.
                int baseBaseFare = segInfo.getAvgPTCBaseFare();
                if (isCheapestFare) {
                    baseBaseFare = segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax();
                }
                float totalPrice = baseBaseFare;
                // Both limits are inclusive. With min 500 and max 1000, the prices 500 and 1000
                // pass and 1001 does not.
                if (!(totalPrice < min) && !(totalPrice > max)) {
                    // Fare summary paired with the trips: slno, the filter price, base plus tax,
                    // tax, total surcharge and the server total. postPaid is passed as false here,
                    // while the price-check lists read it from the fare.
                    DataObjectManager.SegInfoWithoutTrip pairFirst = new DataObjectManager.SegInfoWithoutTrip(segInfo.slno, totalPrice, segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax(), segInfo.getAvgPTCBaseTax(), segInfo.getTotalSubCharge(), segInfo.total, false, segInfo.ptcFareDataList);
                    // A list copy of the fare's trips. fareSparseList stores this unfiltered list,
                    // not finalTripInfos.
                    ArrayList<DataObjectManager.TripInfo> tripInfos = new ArrayList<>(Arrays.asList((DataObjectManager.TripInfo[]) segInfo.tripInfo));
                    ArrayList<DataObjectManager.TripInfo> finalTripInfos = new ArrayList<>();
                    Iterator<DataObjectManager.TripInfo> it = tripInfos.iterator();
                    while (it.hasNext()) {
                        int boundPos;
                        int z;
                        DataObjectManager.Bound multiStopBound;
                        DataObjectManager.TripInfo info = it.next();
                        long multiDepTime = 0;
                        long multiArrTime = 0;
                        int multiTotalConnectTime = 0;
                        // A null trip, a trip without multi-stop data, or one with an empty bound
                        // list is skipped.
                        if (info != null && info.tripMultiStopObj != null && AppUtils.isNotEmpty((List) info.tripMultiStopObj.tripList)) {
                            boundPos = -1;
                            // A trip with fewer than multiBoundPos + 1 bounds keeps boundPos at -1
                            // and is skipped.
                            if (multiBoundPos < info.tripMultiStopObj.tripList.size()) {
                                boundPos = info.tripMultiStopObj.tripList.get(multiBoundPos).trip;
                            }
                            if (boundPos != -1) {
                                // Legs of this bound, looked up by position and trip number. The
                                // lines below read its first and last legs, so the list must exist
                                // and hold at least one leg.
                                ArrayList multiStopList = getMultiStopSparseArray(multiBoundPos, info.tripMultiStopObj.tripList.get(multiBoundPos).trip);
                                // Index of the last leg, which is also the number of connections:
                                // 0 for a direct bound, 2 for three legs.
                                int multiStopListSize = multiStopList.size() - 1;
                                // Created on first use. It maps a bound position to the shared
                                // Bound with its computed times.
                                if (info.multiBoundMap == null) {
                                    info.multiBoundMap = new HashMap<>();
                                }
                                // Only the first trip with this trip number in the call computes
                                // the values. Later trips reuse the cached object, even when their
                                // own bound list holds a different instance.
                                if (boundDetails.get(boundPos) == null) {
                                    // The trip's own Bound object is filled in and becomes the
                                    // cached, shared one.
                                    multiStopBound = info.tripMultiStopObj.tripList.get(multiBoundPos);
                                    // The bound's departure is the first leg's date and time
                                    // strings joined together; its arrival is the last leg's.
                                    multiStopBound.depTime = ((DataObjectManager.FlightInfo) multiStopList.get(0)).legInfo.depDate + ((DataObjectManager.FlightInfo) multiStopList.get(0)).legInfo.depTime;
                                    multiStopBound.arrTime = ((DataObjectManager.FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrDate + ((DataObjectManager.FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrTime;
                                    // Walks back from the last leg, adding each leg's departure
                                    // minus the previous leg's arrival, divided by 60000. Integer
                                    // division turns each millisecond gap into whole minutes; for
                                    // example, 5,400,000 ms adds 90.
                                    for (z = multiStopListSize; z > 0; z--) {
                                        multiTotalConnectTime = (int) (((long) multiTotalConnectTime) + ((AppUtils.parseCompactDateTimeMillis(((DataObjectManager.FlightInfo) multiStopList.get(z)).legInfo.depDate + ((DataObjectManager.FlightInfo) multiStopList.get(z)).legInfo.depTime) - AppUtils.parseCompactDateTimeMillis(((DataObjectManager.FlightInfo) multiStopList.get(z - 1)).legInfo.arrDate + ((DataObjectManager.FlightInfo) multiStopList.get(z - 1)).legInfo.arrTime)) / 60000));
                                    }
                                    multiStopBound.totalConnectingTime = multiTotalConnectTime;
                                    // The time filters below compare these millisecond values, not
                                    // the strings.
                                    multiStopBound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.depTime);
                                    multiStopBound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.arrTime);
                                    boundDetails.put(boundPos, multiStopBound);
                                }
                                // Every trip with this trip number now points at the same cached
                                // Bound.
                                info.multiBoundMap.put(multiBoundPos, boundDetails.get(boundPos));
                                multiDepTime = info.multiBoundMap.get(multiBoundPos).depTimeMilis;
                                multiArrTime = info.multiBoundMap.get(multiBoundPos).arrTimeMilis;
                                multiTotalConnectTime = info.multiBoundMap.get(multiBoundPos).totalConnectingTime;
                                // keep only trips that stop over in one of the given cities
                                if (timeTable != null) {
                                    // A direct bound has no connecting city, so it fails the
                                    // stop-city filter.
                                    if (multiStopList.size() <= 1) {
                                        continue;
                                    }
                                    boolean hasStopCity = false;
                                    // Checks the arrival city of every leg but the last, that is,
                                    // each connecting city; the final destination does not count.
                                    // Names are matched exactly with contains.
                                    for (z = 0; z < multiStopList.size() - 1; z++) {
                                        if (timeTable.contains(((DataObjectManager.FlightInfo) multiStopList.get(z)).legInfo.arrCityName)) {
                                            hasStopCity = true;
                                        }
                                    }
                                    if (!hasStopCity) {
                                        continue;
                                    }
                                }
                                // The layover range applies only to bounds with connections. A
                                // direct bound passes stopResult whatever minCongTime and
                                // maxCongTime are.
                                boolean stopFly = multiStopListSize != 0;
                                boolean stopResult = !stopFly || (multiTotalConnectTime >= minCongTime && multiTotalConnectTime <= maxCongTime);
                                // Inclusive ranges on the bound's departure and arrival in
                                // milliseconds.
                                boolean multiDepResult = multiDepTime >= minDepTime && multiDepTime <= maxDepTime;
                                boolean multiArrResult = multiArrTime >= minArrTime && multiArrTime <= maxArrTime;
                                // With flyDirect false, only bounds with connections pass; with
                                // connect false, only direct bounds pass. When both are false, no
                                // bound passes.
                                boolean directResult = flyDirect || multiStopListSize != 0;
                                boolean connectResult = connect || multiStopListSize <= 0;
                                // A null airline list turns this filter off. Otherwise the bound's
                                // carName must be in the list.
                                boolean carrierResult = airlines == null || airlines.contains(info.multiBoundMap.get(multiBoundPos).carName);
                                if (multiDepResult && multiArrResult && stopResult && carrierResult && directResult && connectResult) {
                                    int tripId = info.multiBoundMap.get(multiBoundPos).trip;
                                    // A trip passes only if its trip number has not already been
                                    // kept with the same total, under any fare.
                                    if (!hasSamePriceTrip(segTripData, pairFirst, tripId)) {
                                        segTripData.add(new DataObjectManager.SegTripData(tripId, pairFirst));
                                        finalTripInfos.add(info);
                                    }
                                }
                            }
                        }
                    }
                    // Sorts by the bound at multiBoundPos (boundType 2) and pairs the result with
                    // the fare summary.
                    if (finalTripInfos.size() > 0) {
                        DataObjectManager.getBoundSorting(finalTripInfos, sortType, 2, multiBoundPos);
                        finalList.add(new Pair<>(pairFirst, finalTripInfos));
                    }
                    // Stored for every fare that passed the price range and has trips, even when
                    // no trip survived the other filters.
                    if (tripInfos.size() > 0) {
                        this.fareSparseList.put(pairFirst.slno, tripInfos);
                    }
                }
            }
        }
        // An empty list when no fare passes; null only when fares is null.
        return finalList;
    }

    /**
     * True only when the first boundSlno entries of AppConfig.selectedTrips equal the trip numbers
     * of the first boundSlno bounds, in order. A boundSlno of zero or less gives false;
     * selectedTrips must hold at least boundSlno entries.
     */
    private boolean hasCombination(ArrayList<DataObjectManager.Bound> tripList, int boundSlno) {
        int x = 0;
        int size = boundSlno;
        while (x < size) {
            if (AppConfig.selectedTrips.get(x).intValue() != tripList.get(x).trip) {
                return false;
            }
            // The loop returns at the last index it compares. For example, with boundSlno 2,
            // selections [3, 5] and bounds with trips 3 and 5, it returns true at x = 1.
            if (x == size - 1) {
                return true;
            }
            x++;
        }
        return false;
    }

    /**
     * Variant for a later bound: a trip is considered only when its earlier bounds match the
     * choices already held in AppConfig.selectedTrips. Price check, caching, null return and
     * fareSparseList handling follow the other overload.
     */
    public List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> getMultiDisTripInfoList(int slno, int boundSize, int multiBoundPos, int boundIndex, boolean isCheapestFare, float min, float max, long minDepTime, long maxDepTime, long minArrTime, long maxArrTime, int minCongTime, int maxCongTime, ArrayList<String> airlines, ArrayList<String> timeTable, boolean flyDirect, boolean connect) {
        List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> finalList = null;
        if (this.fares != null) {
            int faresLength = this.fares.length;
            this.fareSparseList = new SparseArray<>();
            finalList = new ArrayList<>();
            ArrayList<DataObjectManager.SegTripData> segTripData = new ArrayList<>();
            SparseArray<DataObjectManager.Bound> boundDetails = new SparseArray<>();
            for (int x = 0; x < faresLength; x++) {
                DataObjectManager.Fares.SegInfo segInfo = this.fares[x].seginfos;
                int baseBaseFare = segInfo.getAvgPTCBaseFare();
                if (isCheapestFare) {
                    baseBaseFare = segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax();
                }
                float totalPrice = baseBaseFare;
                if (!(totalPrice < min) && !(totalPrice > max)) {
                    DataObjectManager.SegInfoWithoutTrip pairFirst = new DataObjectManager.SegInfoWithoutTrip(segInfo.slno, totalPrice, segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax(), segInfo.getAvgPTCBaseTax(), segInfo.getTotalSubCharge(), segInfo.total, false, segInfo.ptcFareDataList);
                    ArrayList<DataObjectManager.TripInfo> tripInfos = new ArrayList<>(Arrays.asList((DataObjectManager.TripInfo[]) segInfo.tripInfo));
                    ArrayList<DataObjectManager.TripInfo> finalTripInfos = new ArrayList<>();
                    Iterator<DataObjectManager.TripInfo> it = tripInfos.iterator();
                    while (it.hasNext()) {
                        DataObjectManager.TripInfo info = it.next();
                        long multiDepTime = 0;
                        long multiArrTime = 0;
                        int multiTotalConnectTime = 0;
                        // The position doubles as the number of earlier bounds to compare.
                        // Position 2 checks bounds 0 and 1 against the chosen trips; at position 0
                        // the check gives false and no trip passes.
                        if (hasCombination(info.tripMultiStopObj.tripList, multiBoundPos)) {
                            // The bound's trip number at this position. It keys the cache, the leg
                            // lookup and the duplicate check.
                            int boundPos = info.tripMultiStopObj.tripList.get(multiBoundPos).trip;
                            ArrayList multiStopList = getMultiStopSparseArray(multiBoundPos, boundPos);
                            int multiStopListSize = multiStopList.size() - 1;
                            // Computes a bound once per trip number in the call, as the other
                            // overload does; later trips reuse the cached object.
                            if (boundDetails.get(boundPos) == null) {
                                int z;
                                DataObjectManager.Bound multiStopBound = info.tripMultiStopObj.tripList.get(multiBoundPos);
                                multiStopBound.depTime = ((DataObjectManager.FlightInfo) multiStopList.get(0)).legInfo.depDate + ((DataObjectManager.FlightInfo) multiStopList.get(0)).legInfo.depTime;
                                multiStopBound.arrTime = ((DataObjectManager.FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrDate + ((DataObjectManager.FlightInfo) multiStopList.get(multiStopListSize)).legInfo.arrTime;
                                // Adds up the gaps between consecutive legs, each cut to whole
                                // minutes by the division.
                                for (z = multiStopListSize; z > 0; z--) {
                                    multiTotalConnectTime = (int) (((long) multiTotalConnectTime) + ((AppUtils.parseCompactDateTimeMillis(((DataObjectManager.FlightInfo) multiStopList.get(z)).legInfo.depDate + ((DataObjectManager.FlightInfo) multiStopList.get(z)).legInfo.depTime) - AppUtils.parseCompactDateTimeMillis(((DataObjectManager.FlightInfo) multiStopList.get(z - 1)).legInfo.arrDate + ((DataObjectManager.FlightInfo) multiStopList.get(z - 1)).legInfo.arrTime)) / 60000));
                                }
                                multiStopBound.totalConnectingTime = multiTotalConnectTime;
                                multiStopBound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.depTime);
                                multiStopBound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(multiStopBound.arrTime);
                                boundDetails.put(boundPos, multiStopBound);
                            }
                            // Here the map is created after the bound is cached. Only trips that
                            // pass the combination check get one.
                            if (info.multiBoundMap == null) {
                                info.multiBoundMap = new HashMap<>();
                            }
                            info.multiBoundMap.put(multiBoundPos, boundDetails.get(boundPos));
                            multiDepTime = info.multiBoundMap.get(multiBoundPos).depTimeMilis;
                            multiArrTime = info.multiBoundMap.get(multiBoundPos).arrTimeMilis;
                            multiTotalConnectTime = info.multiBoundMap.get(multiBoundPos).totalConnectingTime;
                            // keep only trips that stop over in one of the given cities
                            if (timeTable != null) {
                                // The stop-city filter needs a connection; a one-leg bound is
                                // skipped.
                                if (multiStopList.size() <= 1) {
                                    continue;
                                }
                                boolean hasStopCity = false;
                                for (int z = 0; z < multiStopList.size() - 1; z++) {
                                    if (timeTable.contains(((DataObjectManager.FlightInfo) multiStopList.get(z)).legInfo.arrCityName)) {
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
                            // The duplicate check comes last in the condition, so hasSamePriceTrip
                            // runs only for trips that passed every other filter.
                            if (multiDepResult && multiArrResult && stopResult && carrierResult && directResult && connectResult && !hasSamePriceTrip(segTripData, pairFirst, boundPos)) {
                                segTripData.add(new DataObjectManager.SegTripData(boundPos, pairFirst));
                                finalTripInfos.add(info);
                            }
                        }
                    }
                    if (finalTripInfos.size() > 0) {
                        // boundSize is passed as the sort type. The values 1, 2 and 3 pick a
                        // comparator, and any other value keeps the list order.
                        DataObjectManager.getBoundSorting(finalTripInfos, boundSize, 2, multiBoundPos);
                        finalList.add(new Pair<>(pairFirst, finalTripInfos));
                    }
                    if (tripInfos.size() > 0) {
                        // As in the other overload, this keeps the full trip list of each priced
                        // fare for getMultiBoundTripList.
                        this.fareSparseList.put(pairFirst.slno, tripInfos);
                    }
                }
            }
        }
        return finalList;
    }

    /**
     * Returns the trips of fare slno whose bound at multiBoundPos has trip number boundTrip, taken
     * from the latest filter run. The list is empty before any run or when the fare is not stored.
     */
    public ArrayList<DataObjectManager.TripInfo> getMultiBoundTripList(int multiBoundPos, int slno, int boundTrip) {
        ArrayList<DataObjectManager.TripInfo> list = new ArrayList<>();
        // No filter run yet, so there is nothing to search.
        if (this.fareSparseList == null) {
            return list;
        }
        ArrayList<DataObjectManager.TripInfo> tripList = this.fareSparseList.get(slno);
        if (AppUtils.isNotEmpty((List) tripList)) {
            Iterator<DataObjectManager.TripInfo> it = tripList.iterator();
            while (it.hasNext()) {
                DataObjectManager.TripInfo info = it.next();
                // The stored list is unfiltered. The multiBoundMap entry is set before the filter
                // checks, so trips rejected by a filter still match here.
                if (info.multiBoundMap.get(multiBoundPos) != null && info.multiBoundMap.get(multiBoundPos).trip == boundTrip) {
                    list.add(info);
                }
            }
        }
        return list;
    }
}

/**
 * Search result of a one-way or return search. getDepDisTripInfoList lists the outbound choices;
 * getInBoundTripList and getRetDisTripInfoList then give the return choices for a chosen outbound
 * trip.
 */
public static class AirSearchResultObject extends BaseAirSearchResultObject {
    /**
     * Written only by getDepDisTripInfoList and read by getInBoundTripList, so that order of calls
     * is needed.
     */
    private SparseArray<ArrayList<TripInfo>> fareSparseList;

    /**
     * Lists each fare with its trips whose outbound passes the price, time, layover, stop-city,
     * airline and direct or connecting filters, sorted by outbound. It returns null when fares is
     * null.
     */
    public List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> getDepDisTripInfoList(int sortMode, int tripValue, boolean isTicket, float minTicket, float maxTicket,
                                                                                     long minDepTime, long maxDepTime, long minArrTime, long maxArrTime, int maxConnectingTime, int maxConnectingTime2, ArrayList<String> selectAirlineList,
                                                                                     ArrayList<String> selectClalesList, boolean isConnectFlight, boolean isDirectFlight) {

        // Bound code 0 makes getBoundSorting order the trips by their outbound.
        int sortMethod = 0;

        if (fares != null) {
            int faresCount = fares.length;

            // Rebuilt on each call with every fare that passes the price range.
            fareSparseList = new SparseArray<>();

            List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> result = new ArrayList<>();

            double ticketTotal;

            String depTimeString;

            // Outbound trip numbers already kept, with their fare. A repeat with an equal total is
            // dropped across all fares, unless the trips setting is 1.
            ArrayList<SegTripData> filterObjectList = new ArrayList<>();

            // Computed outbound Bounds keyed by trip number, shared by every trip with that number
            // in this call.
            SparseArray<Bound> tempBoundArray = new SparseArray<>();


            for (int i = 0; i < faresCount; i += 1) {


                Fares.SegInfo segInfo = fares[i].seginfos;

                // The int average becomes a float. With isTicket the average tax is added; for
                // example, 900 + 150 gives 1050.
                float ticketPrice = segInfo.getAvgPTCBaseFare();

                if (isTicket) {
                    ticketPrice = segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax();
                }
                ticketTotal = ticketPrice;

                // Inclusive on both ends: with a range of 500 to 1000, a ticket of 1000 is kept.
                if (ticketTotal >= minTicket && ticketTotal <= maxTicket) {
                    SegInfoWithoutTrip infoWithoutTrip = new SegInfoWithoutTrip(segInfo.slno, ticketPrice, segInfo.getAvgPTCBaseFare() + segInfo.getAvgPTCBaseTax(), segInfo.getAvgPTCBaseTax(), segInfo.getTotalSubCharge(), segInfo.total, false, segInfo.ptcFareDataList);

                    // The fare's trips as a list; each trip needs a non-null outbound for the
                    // lookups below.
                    ArrayList<TripInfo> boundArrayList = new ArrayList<>(Arrays.asList(segInfo.tripInfo));

                    ArrayList<TripInfo> sortList = new ArrayList<>();

                    for (TripInfo tripInfo : boundArrayList) {
                        long minDepTimeTemp;
                        long maxDepTimeTemp;
                        int totalConnectingTime;

                        // Legs come from outboundSparseArray, so setFlightInfoSparseArray must run
                        // first. The first and last legs are read, so the list must not be empty.
                        ArrayList<FlightInfo> flightList = getOutBoundSparseArray(tripInfo.outbound.trip);

                        int flightSize = flightList.size();

                        // Number of connections: 0 for a single leg, 1 for two legs.
                        int tripSize = flightSize - 1;

                        // Computed once per outbound trip number. Later trips with the same number
                        // are given the cached Bound instead of their own.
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
                                // Division by 60000 cuts the millisecond gap to whole minutes. For
                                // example, a 10:00 arrival and an 11:30 departure add 90.
                                long calcTime = (depTime - arrTime) / (60 * 1000L);
                                connectingTime += calcTime;
                            }

                            tripInfo.outbound.totalConnectingTime = connectingTime;
                            tripInfo.outbound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.outbound.depTime);
                            tripInfo.outbound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.outbound.arrTime);
                            tempBoundArray.put(tripInfo.outbound.trip, tripInfo.outbound);
                        }

                        // Replaces the trip's own outbound with the cached instance, so every trip
                        // with this number shares one object.
                        tripInfo.outbound = tempBoundArray.get(tripInfo.outbound.trip);

                        // These locals hold the outbound's departure and arrival in milliseconds,
                        // in that order.
                        minDepTimeTemp = tripInfo.outbound.depTimeMilis;
                        maxDepTimeTemp = tripInfo.outbound.arrTimeMilis;
                        totalConnectingTime = tripInfo.outbound.totalConnectingTime;

                        // Matches the arrival city names of the connecting legs. While this filter
                        // is set, a direct trip never passes.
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

                        // For a return search (tripValue 0) the inbound's date and time strings
                        // are also filled here. Its millisecond fields and layover total are
                        // computed by getRetDisTripInfoList.
                        if (tripValue == 0 && tripInfo.inbound != null) {
                            ArrayList<FlightInfo> flightList2 = getInBoundSparseArray(tripInfo.inbound.trip);

                            int fs = flightList2.size() - 1;

                            tripInfo.inbound.depTime = flightList2.get(0).legInfo.depDate + flightList2.get(0).legInfo.depTime;
                            tripInfo.inbound.arrTime = flightList2.get(fs).legInfo.arrDate + flightList2.get(fs).legInfo.arrTime;
                        }

                        // Departure must lie between minDepTime and maxDepTime and arrival between
                        // minArrTime and maxArrTime, all ends inclusive.
                        if (minDepTimeTemp >= minDepTime && minDepTimeTemp <= maxDepTime && maxDepTimeTemp >= minArrTime && maxDepTimeTemp <= maxArrTime) {
                            // The layover range applies only when there are connections;
                            // maxConnectingTime is its lower end and maxConnectingTime2 its upper
                            // end.
                            if ((tripSize == 0) || (totalConnectingTime >= maxConnectingTime && totalConnectingTime <= maxConnectingTime2)) {
                                // A null airline list turns this filter off. Otherwise the
                                // outbound's carName must be in the list.
                                if (selectAirlineList != null) {
                                    if (!selectAirlineList.contains(tripInfo.outbound.carName)) {
                                        continue;
                                    }
                                }

                                // isConnectFlight false drops direct trips.
                                if (!isConnectFlight && tripSize == 0) {
                                    continue;
                                }

                                boolean skipFlight = false;
                                // isDirectFlight false drops trips with one or more connections.
                                // With both flags false, nothing passes.
                                if (!isDirectFlight) {
                                    if (tripSize > 0) {
                                        skipFlight = true;
                                    }

                                    if (skipFlight) {
                                        continue;
                                    }
                                }

                                int inTrip = tripInfo.outbound.trip;

                                // The setting is read from AppPrefs for each passing trip. At 1,
                                // every passing trip is kept and nothing is recorded for the
                                // duplicate check.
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

                    if (sortList.size() > 0) {

                        // Sorts each fare's trips by outbound.
                        DataObjectManager.getBoundSorting(sortList, sortMode, sortMethod, 0);

                        Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> pair = new Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>(infoWithoutTrip, sortList);
                        result.add(pair);
                    }

                    // Stores the fare's full trip list, filtered or not, so getInBoundTripList can
                    // find every trip of a chosen outbound.
                    if (boundArrayList.size() > 0) {
                        fareSparseList.put(infoWithoutTrip.slno, boundArrayList);
                    }
                }
            }

            // An empty list when no fare passes.
            return result;
        }

        return null;
    }

    /**
     * Returns the trips of fare slno whose outbound trip number is tripId, from the unfiltered
     * list stored by getDepDisTripInfoList.
     */
    public ArrayList<TripInfo> getInBoundTripList(int slno, int tripId) {
        ArrayList<TripInfo> boundList = fareSparseList.get(slno);

        ArrayList<TripInfo> list = new ArrayList<>();

        // The loop reads the stored list directly, so fareSparseList must hold an entry for slno.
        for (TripInfo tripInfo : boundList) {
            if (tripInfo.outbound.trip == tripId) {
                list.add(tripInfo);
            }
        }


        return list;
    }

    /**
     * Lists each fare with its trips whose outbound trip number equals tripValue and whose inbound
     * passes the filters, sorted by inbound. It returns null when fares is null. It leaves
     * fareSparseList untouched and always applies the duplicate check.
     */
    public List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> getRetDisTripInfoList(int sortMode, int tripValue, boolean isTicket,
                                                                                     float minTicket, float maxTicket, long minDepTime, long maxDepTime, long minArrTime, long maxArrTime,
                                                                                     int maxConnectingTime, int maxConnectingTime2, ArrayList<String> selectAirlineList, ArrayList<String> selectArportList,
                                                                                     boolean isConnectFlight, boolean isDirectFlight) {

        // Bound code 1 makes getBoundSorting order the trips by their inbound.
        int sortMethod = 1;

        if (fares != null) {
            int faresCount = fares.length;

            List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> result = new ArrayList<>();

            ArrayList<SegTripData> filterObjectList = new ArrayList<>();

            SparseArray<Bound> tempBoundArray = new SparseArray<>();

            for (int i = 0; i < faresCount; i += 1) {

                Fares.SegInfo segInfo = fares[i].seginfos;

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

                        // Only trips built on the chosen outbound are considered; tripValue is
                        // that outbound's trip number.
                        if (tripInfo.outbound.trip == tripValue) {

                            // Legs come from inboundSparseArray by the inbound trip number, so
                            // each matching trip needs an inbound and a stored leg list.
                            ArrayList<FlightInfo> flightList = getInBoundSparseArray(tripInfo.inbound.trip);

                            int flightSize = flightList.size();

                            int tripSize = flightSize - 1;

                            // Computed once per inbound trip number, with the same times and
                            // layover sum as the outbound side.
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
                                    // Whole minutes between one leg's arrival and the next leg's
                                    // departure.
                                    long calcTime = (depTime - arrTime) / (60 * 1000L);
                                    connectingTime += calcTime;
                                }

                                tripInfo.inbound.totalConnectingTime = connectingTime;
                                tripInfo.inbound.depTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.inbound.depTime);
                                tripInfo.inbound.arrTimeMilis = AppUtils.parseCompactDateTimeMillis(tripInfo.inbound.arrTime);
                                tempBoundArray.put(tripInfo.inbound.trip, tripInfo.inbound);
                            }

                            // Every trip with this inbound number now shares the cached Bound.
                            tripInfo.inbound = tempBoundArray.get(tripInfo.inbound.trip);

                            minDepTimeTemp = tripInfo.inbound.depTimeMilis;
                            maxDepTimeTemp = tripInfo.inbound.arrTimeMilis;
                            totalConnectingTime = tripInfo.inbound.totalConnectingTime;

                            // On the return side, the stop filter matches the arrival airport
                            // codes of the connecting legs, not city names.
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

                            // The same inclusive time windows as on the outbound side, here
                            // applied to the inbound.
                            if (minDepTimeTemp >= minDepTime && minDepTimeTemp <= maxDepTime && maxDepTimeTemp >= minArrTime && maxDepTimeTemp <= maxArrTime) {
                                if ((tripSize == 0) || (totalConnectingTime >= maxConnectingTime && totalConnectingTime <= maxConnectingTime2)) {
                                    if (selectAirlineList != null) {
                                        if (!selectAirlineList.contains(tripInfo.inbound.carName)) {
                                            continue;
                                        }
                                    }

                                    // As on the outbound side, isConnectFlight false drops direct
                                    // trips and isDirectFlight false drops trips with connections.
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

                                    // The duplicate check uses the inbound trip number and the
                                    // fare total across all fares, with no setting to turn it off.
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
                        // Sorts each fare's passing trips by inbound.
                        DataObjectManager.getBoundSorting(sortList, sortMode, sortMethod, 0);

                        Pair<SegInfoWithoutTrip, ArrayList<TripInfo>> pair = new Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>(infoWithoutTrip, sortList);
                        result.add(pair);
                    }
                }
            }

            return result;
        }

        // Reached only when fares is null.
        return null;
    }

}

/**
 * A list of banners. Each has an image address, a click address and a web view address.
 */
public static class BannerObject implements Serializable {
    @SerializedName("BANNER")
    public Banner[] banner;

public static class Banner implements Serializable {
    @SerializedName("BANNER_IMAGE")
    public String imageURL;

    @SerializedName("CLICK_URL")
    public String actionURL;

    @SerializedName("WEBVIEW_URL")
    public String webURL;

    /**
     * Sets only the image, leaving both click targets null.
     */
    public Banner(String imageURL) {
        this.imageURL = imageURL;
    }
}
}

/**
 * Fields shared by search and price-check results, plus leg lookups by trip number. The flights
 * are indexed once, by setFlightInfoSparseArray or setMultiFlightInfoSparseArray; until then every
 * lookup returns null.
 */
public static class BaseAirSearchResultObject implements Serializable {
    @SerializedName("IN_BOUND_TRIP_ID")
    public String inBoundID;

    @SerializedName("OUT_BOUND_TRIP_ID")
    public String outBoundID;

    @SerializedName("REMARKS_ODS")
    public RemarksODS[] remarksODS;

    /**
     * Fares in server order; every filter walks this array.
     */
    @SerializedName("FARES")
    public Fares[] fares;

    @SerializedName("FLIGHTS")
    public Flights[] flights;

    @SerializedName("SLNO_ID")
    public String slnoID;

    @SerializedName("OFFER_CURRENCY_CODE")
    public String offerCurrencyCode;

    @SerializedName("IS_DEEP_LINK_VALID")
    public String isDeepLinkValid;

    /**
     * Legs of each outbound trip, keyed by the number that follows the first character of the
     * flight's tripId.
     */
    protected SparseArray<ArrayList<FlightInfo>> outboundSparseArray;

    /**
     * Legs of each non-outbound trip, keyed the same way.
     */
    protected SparseArray<ArrayList<FlightInfo>> inboundSparseArray;

    /**
     * The outer key is the bound position plus 1, running from 1 to tripLength; the inner key is
     * the trip number.
     */
    protected SparseArray<SparseArray<ArrayList<FlightInfo>>> multiStopSparseArray;

    /**
     * True when the list holds an entry with the same trip id whose AppUtils.calcFareTotal equals
     * that of the given fare. The totals are compared with ==, so they must match exactly. An
     * empty list gives false.
     */
    protected boolean hasSamePriceTrip(ArrayList<SegTripData> filterObjectList, SegInfoWithoutTrip segInfoWithoutTrips, int retTrip) {

        if (AppUtils.isNotEmpty(filterObjectList)) {
            boolean isExsist = false;

            // Scans the whole list even after a match, which leaves the result unchanged.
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
     * Indexes each flight's legs by trip number and returns the number of flights, or 0 when
     * flights is null. Both maps are rebuilt from scratch on each call.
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

                // A new list holding the same leg objects as the array.
                flightList = new ArrayList<>(Arrays.asList(flights[i].flightInfo));

                // Drops the first character of the id; for example, "O12" gives the key 12. A rest
                // that is not a number throws NumberFormatException.
                int j = Integer.valueOf(tripId.substring(1, tripId.length()));

                // This uses contains, not startsWith, so an "O" anywhere in the id selects the
                // outbound map; every other id goes to the inbound map.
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
     * Builds one inner map for each position from 1 to tripLength, then files each flight's legs
     * by the number before the underscore and the number after it. For example, "2_5" goes to
     * position 2, trip 5. A position above tripLength, or an id without "_", throws.
     */
    public int setMultiFlightInfoSparseArray(int tripLength) {
        int length = 0;
        if (flights != null) {
            multiStopSparseArray = new SparseArray<>();

            // Positions start at 1. The getters add 1 to their 0-based position argument to match.
            for (int i = 1; i <= tripLength; i++) {
                SparseArray<ArrayList<FlightInfo>> sparseArray = new SparseArray<>();

                multiStopSparseArray.put(i, sparseArray);
            }

            length = flights.length;
            for (int i = 0; i < length; i++) {
                String tripId = flights[i].tripId;

                ArrayList<FlightInfo> flightList = new ArrayList<>(Arrays.asList(flights[i].flightInfo));

                // The trip number is the part after the underscore.
                int j = Integer.valueOf(tripId.substring(tripId.indexOf("_") + 1, tripId.length()));

                int k = Integer.valueOf(tripId.substring(0, tripId.indexOf("_")));

                // The position must be one created by the loop above, or get returns null.
                multiStopSparseArray.get(k).put(j, flightList);
            }
        }

        return length;
    }

    /**
     * Null before indexing and also when the trip number is absent, since SparseArray.get returns
     * null for a missing key.
     */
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

    /**
     * Returns the whole map itself, not a copy.
     */
    public SparseArray<ArrayList<FlightInfo>> getOutBoundSparseArray() {
        return outboundSparseArray;
    }

    public SparseArray<ArrayList<FlightInfo>> getInBoundSparseArray() {
        return inboundSparseArray;
    }

    /**
     * position is 0-based and the stored key is position + 1. The result is null when the maps are
     * not built, the position is unknown or the trip is absent.
     */
    public ArrayList<FlightInfo> getMultiStopSparseArray(int position, int key) {
        if (multiStopSparseArray != null && multiStopSparseArray.get(position + 1) != null) {
            return multiStopSparseArray.get(position + 1).get(key);
        }

        return null;
    }

    /**
     * All trips' legs for one 0-based bound position, or null as in getMultiStopSparseArray.
     */
    public SparseArray<ArrayList<FlightInfo>> getMultiStopSparseArrayByStop(int position) {
        if (multiStopSparseArray != null && multiStopSparseArray.get(position + 1) != null) {
            return multiStopSparseArray.get(position + 1);
        }

        return null;
    }
/**
 * One trip's legs as sent by the server. tripId carries the prefix that the two indexing methods
 * parse.
 */
public static class Flights implements Serializable {
    @SerializedName("TRIP_ID")
    public String tripId;

    @SerializedName("FLIGHT_INFO")
    public FlightInfo[] flightInfo;

    final BaseAirSearchResultObject baseAirSearchResult;

    public int count;

    public Flights(BaseAirSearchResultObject baseAirSearchResult) {
        this.baseAirSearchResult = baseAirSearchResult;
        // -1 marks a count not taken yet.
        count = -1;
    }

    /**
     * Counts flightInfo on first use and keeps that number, so later changes to the array are not
     * reflected.
     */
    public int getCount(){
        if(count == -1){
            count = flightInfo.length;
        }

        return count;
    }
}
}

/**
 * One bound of a trip. The server fills trip, carrier and eft; the filters fill the fields below,
 * on an instance shared by every trip with the same trip number.
 */
public static class Bound implements Serializable {
    @SerializedName("TRIP")
    public int trip;

    @SerializedName("CAR_COD")
    public String carCode;

    @SerializedName("CAR_NAME")
    public String carName;

    @SerializedName("EFT")
    public String eft;

    /* Custom Vars */
    public String depTime;
    /**
     * Like depTime, the last leg's arrival date and time joined into one string.
     */
    public String arrTime;
    /**
     * Millisecond values parsed from depTime and arrTime, which the time filters compare. They
     * stay 0 until a filter run computes them.
     */
    public long depTimeMilis;
    public long arrTimeMilis;
    /**
     * Sum of the gaps between legs in minutes; 0 for a direct bound.
     */
    public int totalConnectingTime;

    private static final long serialVersionUID = 7550220425835089301L;

}

/**
 * Display data for a flight in the calendar: the name, plus background colour and icon as ints.
 */
public static class CalendarFlightObject implements Serializable {

    public String flightName;
    public int tripIcon;
    public int backgroundColor;

    public CalendarFlightObject(String name, int bgcolor, int tripIcon) {
        this.flightName = name;
        this.backgroundColor = bgcolor;
        this.tripIcon = tripIcon;
    }
}

/**
 * Price-check answer for a multi-city booking. setFareList turns its fares into fare and trip
 * pairs without any filtering.
 */
public static class CheckPricingMultiCityObject extends DataObjectManager.BaseAirSearchResultObject {
    @SerializedName("REMARK")
    public String remark;

    @SerializedName("PRICE_CHANGE")
    public String priceChange;

    @SerializedName("PostPaidNotes")
    public String postpaidNotes;

    @SerializedName("SCHEDULE_CHANGE")
    public String scheduleChange;

    @SerializedName("MyBookingRemark")
    public String mybookingRemark;

    @SerializedName("IS_POSTPAID_NOW")
    public String isPostPaidNow;

    @SerializedName("IS_APIS_CARRIER")
    public String isAPISCarrier;

    @SerializedName("FARE_DETAIL")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail fareDetail;

    /**
     * Null until setFareList runs with fares present.
     */
    private List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> fareList;

    /**
     * Rebuilds fareList with one pair per fare, in fare order; when fares is null it leaves
     * fareList as it was. Here baseFare is the plain average base fare and postPaid comes from the
     * fare.
     */
    public void setFareList() {
        if (fares != null) {
            int fareSize = fares.length;
            fareList = new ArrayList<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>>(fareSize);
            for (int i = 0; i < fareSize; ++i) {
                DataObjectManager.Fares.SegInfo fdl = fares[i].seginfos;
                // Only the exact "Y" counts. postPaid must not be null, since equals is called on
                // it.
                boolean isPostPaid = fdl.postPaid.equals("Y");
                DataObjectManager.SegInfoWithoutTrip siwt = new DataObjectManager.SegInfoWithoutTrip(fdl.slno, fdl.getAvgPTCBaseFare(), fdl.getAvgPTCBaseFare() + fdl.getAvgPTCBaseTax(), fdl.getAvgPTCBaseTax(), fdl.getTotalSubCharge(), fdl.total, isPostPaid, fdl.ptcFareDataList);
                ArrayList<DataObjectManager.TripInfo> tripInfos = new ArrayList<DataObjectManager.TripInfo>(Arrays.asList(fdl.tripInfo));
                // Each trip is only passed to AppUtils.logAppName; multi-city trips get no time
                // strings here.
                for (DataObjectManager.TripInfo tripInfo : tripInfos) {
                    AppUtils.logAppName("TripInfo:"+tripInfo);
                }
                fareList.add(new Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>(siwt, tripInfos));
            }
        }
    }
    /**
     * Returns the list built by setFareList, not a copy.
     */
    public List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> getFareList() {
        return fareList;
    }

/**
 * Price detail under FARE_DETAIL. Its response holds the fare rules, net fare, insurance, pricing
 * and booking references.
 */
public static class FareDetail implements Serializable {
    final DataObjectManager.CheckPricingMultiCityObject multiCityObject;
    public FareDetail(DataObjectManager.CheckPricingMultiCityObject multiCityObject_){
        multiCityObject = multiCityObject_;
    }
    @SerializedName("FARE_DETAIL_RESPONSE")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse response;

/**
 * The body of the price detail. The nested types carry no data fields of their own, only the link
 * back to this response.
 */
public static class FareDetailResponse implements Serializable {

    final DataObjectManager.CheckPricingMultiCityObject.FareDetail fareDetail;

    public FareDetailResponse (DataObjectManager.CheckPricingMultiCityObject.FareDetail fareDetail_){
        fareDetail = fareDetail_;
    }

    @SerializedName("FareRules")
    public DataObjectManager.FareRules fareRules;

    @SerializedName("Netfare")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse.NetFare netFare;

    @SerializedName("INSURANCE")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse.Insurance insurance;

    @SerializedName("INSURANCE_REQUEST")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse.InsuranceRequest insuranceRequest;

    @SerializedName("Pricing")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse.Pricing pricing;

    @SerializedName("IS_AT")
    public String isAt;

    @SerializedName("PaxReference")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse.PaxReference paxReference;

    @SerializedName("SellResponse")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse.SellResponse sellResponse;

    @SerializedName("PricingReference")
    public DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse.PricingReference pricingReference;

public static class Insurance implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public Insurance(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}

public static class InsuranceRequest implements Serializable{
    final FareDetailResponse fareDetailResponse;

    public InsuranceRequest(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}

public static class NetFare implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public NetFare(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}

public static class PaxReference implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public PaxReference(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}

public static class Pricing implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public Pricing(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}

public static class PricingReference implements Serializable {
    final DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse fareDetailResponse;
    public PricingReference(DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}

public static class SellResponse implements Serializable {
    final DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse fareDetailResponse;
    public SellResponse(DataObjectManager.CheckPricingMultiCityObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}
}
}
}

/**
 * Price-check answer for a one-way or return booking. Its setFareList also fills the bounds' date
 * and time strings from the leg maps.
 */
public static class CheckPricingObject extends DataObjectManager.BaseAirSearchResultObject {
    @SerializedName("REMARK")
    public String remark;

    @SerializedName("PRICE_CHANGE")
    public String priceChange;

    @SerializedName("PostPaidNotes")
    public String postpaidNotes;

    @SerializedName("SCHEDULE_CHANGE")
    public String scheduleChange;

    @SerializedName("MyBookingRemark")
    public String mybookingRemark;

    @SerializedName("IS_POSTPAID_NOW")
    public String isPostPaidNow;

    @SerializedName("IS_APIS_CARRIER")
    public String isAPISCarrier;

    @SerializedName("FARE_DETAIL")
    public DataObjectManager.CheckPricingObject.FareDetail fareDetail;

    /**
     * Null until setFareList runs with fares present.
     */
    private List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> fareList;

    /**
     * Needs setFlightInfoSparseArray first, as the legs come from its maps. tripType 0 fills the
     * inbound strings too; any other value fills only the outbound.
     */
    public void setFareList(int tripType) {
        if (fares != null) {
            int fareSize = fares.length;
            fareList = new ArrayList<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>>(fareSize);
            for (int i = 0; i < fareSize; ++i) {
                DataObjectManager.Fares.SegInfo fdl = fares[i].seginfos;
                boolean isPostPaid = fdl.postPaid.equals("Y");
                DataObjectManager.SegInfoWithoutTrip siwt = new DataObjectManager.SegInfoWithoutTrip(fdl.slno, fdl.getAvgPTCBaseFare(), fdl.getAvgPTCBaseFare() + fdl.getAvgPTCBaseTax(), fdl.getAvgPTCBaseTax(), fdl.getTotalSubCharge(), fdl.total, isPostPaid, fdl.ptcFareDataList);
                ArrayList<DataObjectManager.TripInfo> tripInfos = new ArrayList<DataObjectManager.TripInfo>(Arrays.asList(fdl.tripInfo));
                for (DataObjectManager.TripInfo tripInfo : tripInfos) {
                    // The outbound must have a non-empty leg list, since the first and last legs
                    // are read.
                    ArrayList<DataObjectManager.FlightInfo> outFlights = getOutBoundSparseArray(tripInfo.outbound.trip);
                    int outSize = outFlights.size();
                    tripInfo.outbound.depTime = outFlights.get(0).legInfo.depDate + outFlights.get(0).legInfo.depTime;
                    // The arrival comes from the last leg: with 2 legs, from index 1.
                    tripInfo.outbound.arrTime = outFlights.get(outSize - 1).legInfo.arrDate + outFlights.get(outSize - 1).legInfo.arrTime;
                    // Only tripType 0 reads the inbound, so a one-way trip may have none.
                    if (tripType == 0) {
                        ArrayList<DataObjectManager.FlightInfo> inFlights = getInBoundSparseArray(tripInfo.inbound.trip);
                        int inSize = inFlights.size();
                        tripInfo.inbound.depTime = inFlights.get(0).legInfo.depDate + inFlights.get(0).legInfo.depTime;
                        tripInfo.inbound.arrTime = inFlights.get(inSize - 1).legInfo.arrDate + inFlights.get(inSize - 1).legInfo.arrTime;
                    }
                }
                fareList.add(new Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>(siwt, tripInfos));
            }
        }
    }

    /**
     * Returns the list built by setFareList, not a copy.
     */
    public List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> getFareList() {
        return fareList;
    }

/**
 * Same layout as the multi-city price detail, nested under this class.
 */
public static class FareDetail implements Serializable {
    final DataObjectManager.CheckPricingObject checkPricingObject;
    public FareDetail(DataObjectManager.CheckPricingObject checkPricingObject_){
        checkPricingObject = checkPricingObject_;
    }
    @SerializedName("FARE_DETAIL_RESPONSE")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse response;

public static class FareDetailResponse implements Serializable {

    final DataObjectManager.CheckPricingObject.FareDetail fareDetail;

    public FareDetailResponse (DataObjectManager.CheckPricingObject.FareDetail fareDetail_){
        fareDetail = fareDetail_;
    }

    @SerializedName("FareRules")
    public DataObjectManager.FareRules fareRules;

    @SerializedName("Netfare")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse.NetFare netFare;

    @SerializedName("INSURANCE")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse.Insurance insurance;

    @SerializedName("INSURANCE_REQUEST")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse.InsuranceRequest insuranceRequest;

    @SerializedName("Pricing")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse.Pricing pricing;

    @SerializedName("IS_AT")
    public String isAt;

    @SerializedName("PaxReference")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse.PaxReference paxReference;

    @SerializedName("SellResponse")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse.SellResponse sellResponse;

    @SerializedName("PricingReference")
    public DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse.PricingReference pricingReference;

public static class Insurance implements Serializable {
    final DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse;
    public Insurance(DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}

public static class InsuranceRequest implements Serializable {
    final DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse;
    public InsuranceRequest(DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}

public static class NetFare implements Serializable {
    final DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse;
    public NetFare(DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}

public static class PaxReference implements Serializable {
    final DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse;
    public PaxReference(DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}

public static class Pricing implements Serializable {
    final DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse;
    public Pricing(DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}

public static class PricingReference implements Serializable {
    final DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse;
    public PricingReference(DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}

public static class SellResponse implements Serializable {
    final DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse;
    public SellResponse(DataObjectManager.CheckPricingObject.FareDetail.FareDetailResponse fareDetailResponse_){
        fareDetailResponse = fareDetailResponse_;
    }
}
}
}
}

/**
 * Checkout row for the AEL add-on. The response comes from the constructor; aelPrice is set
 * afterwards.
 */
public static class CheckoutAel extends CheckOutEnableItem {
    public CheckoutAel (DataObjectManager.AELResponse aelResponse_) {
        aelResponse = aelResponse_;
    }
    public DataObjectManager.AELResponse aelResponse;
    /**
     * The price row with one input per traveller.
     */
    public DataObjectManager.CheckoutAelPrice aelPrice;
}

/**
 * AEL input for an adult traveller; it adds nothing to CheckoutAelInput.
 */
public static class CheckoutAelAdultInput extends DataObjectManager.CheckoutAelInput {
    public CheckoutAelAdultInput(String title_, int index_){
        super(title_, index_);
    }
}

/**
 * AEL input for a child traveller; it adds nothing to CheckoutAelInput.
 */
public static class CheckoutAelChildInput extends DataObjectManager.CheckoutAelInput {
    public CheckoutAelChildInput(String title_, int index_){
        super(title_, index_);
    }
}

/**
 * One traveller's AEL choice. title and index come from the constructor and ael holds the chosen
 * ticket.
 */
public static class CheckoutAelInput extends CheckOutItem {
    public CheckoutAelInput(String title_, int index_){
        title = title_;
        index = index_;
    }
    public DataObjectManager.AELResponse.AEL ael;
    public String title = "";
    public String text;
    public boolean ignore = false;
    public int index = -1;
    /**
     * -1 until a ticket position is set.
     */
    public int aelPosition = -1;
}

/**
 * Groups the AEL inputs, one per traveller.
 */
public static class CheckoutAelPrice extends CheckOutItem {
    public ArrayList<DataObjectManager.CheckoutAelInput> checkoutAelInputs;
}

/**
 * Checkout row for the contact details.
 */
public static class CheckoutContact extends CheckOutValidateItem{
    public CheckoutContact(){

    }

    public int minLabelWidth = 0;
    public int labelWidth = 0;

    public CheckoutContact(DataObjectManager.ContactInfoObj contactInfoObj_){
        contactInfoObj = contactInfoObj_;
    }
    /**
     * False while no contact object is attached.
     */
    public boolean isEdited() {
        return contactInfoObj != null && contactInfoObj.isEdited;
    }
    public DataObjectManager.ContactInfoObj contactInfoObj;
}

/**
 * Checkout row for a discount code and the coupon it resolved to.
 */
public static class CheckoutCoupon extends CheckOutEnableItem {
    /**
     * actual discount code
     */
    public String code;
    public String credit;
    public DataObjectManager.CouponObject couponObject;
}

/**
 * 开头的header
 */
public static class CheckoutHeader extends CheckOutItem {

}

/**
 * Checkout row for insurance; it starts unticked.
 */
public static class CheckoutInsurance extends CheckOutItem {
    public boolean isSelectedInsurance = false;
    public CheckoutInsurance(DataObjectManager.InsuranceObj insuranceObj_){
        insuranceObj = insuranceObj_;
    }
    public DataObjectManager.InsuranceObj insuranceObj;
}

/**
 * Checkout row for one payment method. It starts inactive, and index is set after construction.
 */
public static class CheckoutMethod extends CheckOutItem {
    public boolean isActivated = false;

    public CheckoutMethod(String version_, DataObjectManager.PaymentResult.Result paymentMethod_){
        version = version_;
        paymentMethod = paymentMethod_;
    }
    public String version;
    public int index;
    public DataObjectManager.PaymentResult.Result paymentMethod;

}

public static class CheckoutMoneyBack extends CheckOutEnableItem {
    public String moneyBack;
    public boolean isCameraUpdate;
}

/**
 * Checkout block for one trip: a title over its legs, with flags for the return and MD cases, both
 * false at first.
 */
public static class CheckoutNewTrip extends CheckOutItem {
    public boolean isReturn = false;
    public String title;
    public ArrayList<DataObjectManager.FlightInfo> flightInfos;
    public boolean isMD = false;

    public CheckoutNewTrip(String title_, ArrayList<DataObjectManager.FlightInfo> flightInfos_){
        title = title_;
        flightInfos = flightInfos_;
    }
}

/**
 * Groups several trip rows into one block.
 */
public static class CheckoutNewTripGroup extends CheckOutItem {
    public CheckoutNewTripGroup(ArrayList<CheckOutItem> trips_){
        trips = trips_;
    }
    public ArrayList<CheckOutItem> trips;
}

public static class CheckoutNewTripLine extends CheckOutItem {
}

/**
 * A text line of a trip block; CharSequence allows styled text.
 */
public static class CheckoutNewTripText extends CheckOutItem {
    public CheckoutNewTripText(CharSequence text_){
        text = text_;
    }
    public CharSequence text;
}

/**
 * Checkout row for one traveller, with its position and its data.
 */
public static class CheckoutPassenger extends CheckOutValidateItem
{
    public int index;
    public PassengerObj passengerObj;
    public boolean isInEditMode = false;

    public CheckoutPassenger()
    {
    }

    public CheckoutPassenger(int index, PassengerObj passengerObj)
    {
        this.index = index;
        this.passengerObj = passengerObj;
    }

    /**
     * False while no passenger is attached.
     */
    public boolean isEdited() {
         return passengerObj!=null && passengerObj.isEdited;
    }
}

/**
 * All traveller rows, together with the carrier and country lists for the passport fields.
 */
public static class CheckoutPassengerGroup extends CheckOutItem
{
    public ArrayList<CheckoutPassenger> passengers;
    public PassportShowObj passportShowObj;
    public boolean isInEditMode = false;

    public CheckoutPassengerGroup(ArrayList<CheckoutPassenger> passengers, PassportShowObj passportShowObj)
    {
        this.passengers = passengers;
        this.passportShowObj = passportShowObj;
    }
}

/**
 * One price line for a PassengerType, with price and tax held as strings.
 */
public static class CheckoutPrice extends CheckOutItem
{
    public PassengerType type;
    public String price;
    public String tax;
    public boolean isLast = false;

    public CheckoutPrice()
    {
    }

    public CheckoutPrice(PassengerType type, String price, String tax)
    {
        this.type = type;
        this.price = price;
        this.tax = tax;
    }

}

/**
 * Bundles the fare summary with the insurance, coupon, SIM and AEL rows for the price view.
 */
public static class CheckoutPriceGroup
{
    public SegInfoWithoutTrip segObj;
    public CheckoutInsurance checkoutInsurance;
    public CheckoutCoupon checkoutCoupon;
    public CheckoutSim checkoutSim;
    public CheckoutAel checkoutAel;

    public CheckoutPriceGroup(SegInfoWithoutTrip segObj, CheckoutInsurance checkoutInsurance, CheckoutCoupon checkoutCoupon, CheckoutSim checkoutSim, CheckoutAel checkoutAel) {
        this.segObj = segObj;
        this.checkoutInsurance = checkoutInsurance;
        this.checkoutCoupon = checkoutCoupon;
        this.checkoutSim = checkoutSim;
        this.checkoutAel = checkoutAel;
    }
}

/**
 * Checkout row for the SIM add-on: the offer answer, the chosen SIM and the chosen delivery place.
 */
public static class CheckoutSim extends CheckOutEnableItem
{
    public SimResponse simResponse;
    public SimResponse.Sim sim;
    public SimResponse.SimAddr addr;
    /**
     * -1 until a quantity is set.
     */
    public int quantity = -1;

    public CheckoutSim(SimResponse simResponse) {
        this.simResponse = simResponse;
    }

}

/**
 * The two consent ticks; both start unticked.
 */
public static class CheckoutTnc extends CheckOutItem
{
    public boolean isAccepTnC = false;
    public boolean isAccepEmail = false;
}

/**
 * One leg row of the trip summary. It starts as an outbound, non-connection row with its image
 * shown.
 */
public static class CheckoutTrip extends CheckOutItem
{
    public FlightInfo.LegInfo legInfo;
    public boolean isReturn = false;
    public boolean isConnection = false;
    public boolean isShowImage = true;
    public boolean isMD = false;
    /**
     * -1 until set.
     */
    public int index = -1;
    public CheckoutTrip(FlightInfo.LegInfo legInfo)
    {
        this.legInfo = legInfo;
    }
}

/**
 * A passenger whose type is preset to the child code "CH".
 */
public static class ChildPassenger extends PassengerObj
{
    public ChildPassenger()
    {
        super(PassengerTypeObj.TYPE_CHILD);
    }
}

/**
 * A city or airport entry as sent by the server.
 */
public static class CityAirportObject implements Serializable
{
    @SerializedName("AIRPORT_CODE")
    public String airportCode;

    @SerializedName("CITY_CODE")
    public String cityCode;

    @SerializedName("CITY_ID")
    public String cityId;

    @SerializedName("COUNTRY_CODE")
    public String countryCode;

    @SerializedName("NAME")
    public String name;

    @SerializedName("TYPE")
    public String type;




    /**
     * Equality rests on cityId alone. This object's cityId must not be null; a null cityId on the
     * other object gives false.
     */
    @Override
    public boolean equals(Object o) {

        if (!(o instanceof CityAirportObject))
        {
            return false;
        }
        String cityId = ((CityAirportObject) o).cityId;
        return this.cityId.equals(cityId);
    }
}

/**
 * Adds the RESULT part of the answer to the fields of the hotel base object.
 */
public static class CityCompleteObject extends HotelDataObjectManager.BaseObj
{
    private static final long serialVersionUID = -1032478425900523977L;

    @SerializedName("RESULT")
    public ResultObj result;
}

/**
 * Server settings: whether searching is allowed and its alert text, default departure and return
 * dates in several named variants, the minimum Android app version and the public holidays, all
 * held as strings except the search flag.
 */
public static class ConfigurationObject implements Serializable
{
    @SerializedName("ALLOW_TO_SEARCH")
    public boolean isAllowToSearch;

    @SerializedName("ALERTMESSAGE")
    public String alertMessage;

    @SerializedName("DEP_BY_SPEC_LIST")
    public String depatureSpecList;

    @SerializedName("DEFAULT_DEPART_DATE")
    public String departingTime;

    @SerializedName("DEFAULT_DEPART_DATE_MD")
    public String departingTimeMD;


    @SerializedName("DEFAULT_RETURN_DATE")
    public String returnTime;

    @SerializedName("DEFAULT_DEPART_DATE_NONHK")
    public String nonHKDepartingTime;

    @SerializedName("DEFAULT_RETURN_DATE_NONHK")
    public String nonHKReturnTime;

    @SerializedName("POS")
    public String pos;

    @SerializedName("DEFAULT_DEPART_DATE_BY_POS")
    public String defaultDepartDatePOS;

    @SerializedName("DEFAULT_RETURN_DATE_BY_POS")
    public String defaultReturnDatePOS;

    @SerializedName("DEFAULT_DEPART_DATE_MD_BY_POS")
    public String defaultDepartDateMDPOS;

    @SerializedName("DEFAULT_RETURN_DATE_MD_BY_POS")
    public String defaultReturnDateMDPOS;

    @SerializedName("MIN_APP_VERSION_ANDROID")
    public String appVerson;


    @SerializedName("DEFAULT_DEPART_DATE_MD_SPECIFIC_ORIGIN")
    public String defaultDepartDateMDSpecific;

    @SerializedName("DEFAULT_DEPART_DATE_SPECIFIC_ORIGIN")
    public String defaultDepartDateSpecific;

    @SerializedName("DEFAULT_RETURN_DATE_SPECIFIC_ORIGIN")
    public String defaultReturnDateSpecific;


    /**
     * Gson matches this key character for character, so it must stay exactly as the server sends
     * it.
     */
    @SerializedName("DEFAULT_RETRUN_DATE_MD_SPECIFIC_ORIGIN")
    public String defaultReturnDateMDSpecific;


    @SerializedName("PUBLIC_HOLIDAY")
    public String publicHoliday;

    private static final long serialVersionUID = 5598462467173796356L;
}

public static class ContactInfoObj implements Serializable
{
    @SerializedName("CONTACT_TITLE")
    public String title;
    /**
     * -1 until a title is chosen.
     */
    public int titleID = -1;
    @SerializedName("CONTACT_FIRST_NAME")
    public String firstName;
    @SerializedName("CONTACT_LAST_NAME")
    public String lastName;

    public String gender;
    @SerializedName("EMAIL_ADDRESS")
    public String emailAddress;
    /**
     * The address, city, postal code and state fields start as empty strings rather than null.
     */
    @SerializedName("ADDRESS_LINE1")
    public String homeAddress = "";
    @SerializedName("ADDRESS_LINE2")
    public String homeAddress2 = "";

    @SerializedName("PHONE_NUMBER")
    public String phoneNo;
    public String phoneNoCountry;
    public String countryExt;

    @SerializedName("CITY")
    public String city = "";

    @SerializedName("POSTAL_CODE")
    public String postalCode = "";

    @SerializedName("COUNTRY_CODE")
    public String countryCode;
    public int countryID;

    @SerializedName("COUNTRY_NAME")
    public String countryName;

    @SerializedName("STATE")
    public String state = "";

    /**
     * Index of the chosen contact choice; starts at 0.
     */
    public int selectContactIndex = 0;

    /**
     * passengerId, selectPassengerKey and selectPosition all start at -1 until set.
     */
    public int passengerId = -1;

    public PassengerObj selectPassenger;

    public boolean isEdited = false;

    public int selectPassengerKey = -1;

    public int selectPosition = -1;
    public boolean isInEditMode = false;
    public boolean isFullNameMode = false;
}

/**
 * A coupon on offer with its text, expiry and terms. isDefault is a string as sent.
 */
public static class CouponDiscount implements Serializable
{
    @SerializedName("COUPON")
    public String coupon;

    @SerializedName("DESCRIPTION")
    public String description;

    @SerializedName("EXPIRY_DATE")
    public String expiryDate;

    @SerializedName("COUPON_POS")
    public String pos;

    /**
     * Kept as text from the server; no conversion is done here.
     */
    @SerializedName("IS_DEFAULT")
    public String isDefault;

    @SerializedName("MSG1")
    public String msg1;

    @SerializedName("MSG2")
    public String msg2;

    @SerializedName("TNC")
    public String tnc;
}

/**
 * A coupon applied to the booking. The discount type, amounts and the per-ticket flag are all
 * strings.
 */
public static class CouponObject implements Serializable
{

    //Coupon code
    @SerializedName("COUPON_NUM")
    public String couponNum;

    @SerializedName("COUPON_DISCOUNT_TYPE")
    public String discountType;

    @SerializedName("PER_AIR_TICKET")
    public String perAirTicket;

    //discount value
    @SerializedName("COUPON_DISCOUNT_VALUE")
    public String discountValue;

    @SerializedName("COUPON_DISCOUNT_AMT")
    public String discountAMT;

    private static final long serialVersionUID = -7858041021952553281L;
}

/**
 * Answer to ending a booking: message, offer number, state, status and session id.
 */
public static class DoEndBookTicketObj implements Serializable
{
    @SerializedName("MESSAGE")
    public String bookingMsg;


    @SerializedName("OFFER_NUM")
    public String offerNum;


    @SerializedName("OFFER_STATE")
    public OfferState offerState;

    @SerializedName("OFFER_STATUS")
    public OfferStatus offerStatus;

    @SerializedName("SESS_ID")
    public String sessID;
}

/**
 * Answer to starting a search: status, an error text and the session id.
 */
public static class DoSearchObject implements Serializable
{
    @SerializedName("STATUS")
    public boolean status;

    @SerializedName("ERROR_MGS")
    public String errorMsg;

    @SerializedName("SESS_ID")
    public String sessionId;
}

/**
 * Status of a running search, with the session ids and the start time as a string.
 */
public static class DoSearchStatusObject implements Serializable
{
    @SerializedName("STATUS")
    public boolean status;

    @SerializedName("SESS_ID")
    public String sessionId;

    @SerializedName("AspSessionID")
    public String aspSessionId;

    @SerializedName("StartTime")
    public String startTime;

}

/**
 * Answer to an authentication step, with a flag that chooses the flow.
 */
public static class ENetAuthObj implements Serializable
{
    @SerializedName("STATUS")
    public boolean status;

    @SerializedName("MESSAGE")
    public String message;

    @SerializedName("ERROR_MSG")
    public String errorMsg;

    @SerializedName("IS_NEW_FLOW")
    public String isNewFlow;


    /**
     * Case-insensitive "Y"; a null or empty value gives false.
     */
    public boolean isNewFlow()
    {
        return !TextUtils.isEmpty(isNewFlow) && isNewFlow.equalsIgnoreCase("Y");
    }
}

/**
 * Base purchase data: currency, transaction, one product and a coupon.
 */
public static class Ecommerce implements Serializable
{
    public String currencyCode;
    public TransactionEcommerce transaction;
    public ProductEcommerce product;
    public String coupon;
}

public static class EncryptedEmailObj implements Serializable
{
    @SerializedName("ENCRYPTED_EMAIL")
    public String encryptedEmail;
}

/**
 * The exchange rate arrives as a number, and the two place counts as ints.
 */
public static class ExchangeRateObj implements Serializable
{
    @SerializedName("EXCHANGE_RATE")
    public float exchangeRate;

    @SerializedName("PLACES_DISPLAY")
    public int placesDisplay;

    @SerializedName("PLACES_ROUNDUP")
    public int placeRoundUp;
}

/**
 * Fare rules of a price check, one entry per rule response.
 */
public static class FareRules implements Serializable
{
    private static final long serialVersionUID = 5449285278662244969L;

    @SerializedName("FARE_RULES_RESPONSE")
    public FareRulesResponse[] fareRulesResponse;
}

/**
 * Remarks for the result, each wrapped under REMARKS_OD with carrier, message type and text.
 */
public static class RemarksODS implements Serializable {
	@SerializedName("REMARKS_OD")
	public DataObjectManager.RemarksODS.RemarksOD remarkOD;

/**
 * One remark. parent links it to its wrapper.
 */
public static class RemarksOD implements Serializable {
	final DataObjectManager.RemarksODS parent;

	@SerializedName("CARRIER_CODE")
	public String carrierCode;

	@SerializedName("MSG_TYPE")
	public String msgType;

	@SerializedName("REMARKS_TXT")
	public String remarkText;

	public RemarksOD(DataObjectManager.RemarksODS parent) {
		this.parent = parent;
	}

}
}

/**
 * A fare's price summary without its trips. The constructor also splits out the adult, child and
 * infant figures from the fare data.
 */
public static class SegInfoWithoutTrip implements Serializable {

	public int slno;
	public float baseFare;
	public float baseFareIncludedTax;
	public float tax;
	public float total;
	public float subcharge;
	public boolean postPaid;

	public float adultFare;
	public int noOfAdult;
	public float adultTaxSurcharges;
	public float adultCost;

	public float childFare;
	public int noOfChild;
	public float childTaxSurcharges;

	public float infantFare;
	public int noOfInfant;
	public float infantTaxSurcharges;

	public float infantCost;

	private static final long serialVersionUID = 1L;

	/**
	 * fare is the caller's chosen price, which the filters pass with or without tax and the price
	 * checks pass as base fare only.
	 */
	public SegInfoWithoutTrip(int slno, float fare, float fareIncludeTax, float tax, float subCharge, float total, boolean hasPaid, ArrayList<DataObjectManager.Fares.SegInfo.PtcFareData> ptcFareData) {
		this.slno = slno;
		this.baseFare = fare;
		this.baseFareIncludedTax = fareIncludeTax;
		this.tax = tax;
		this.total = total;
		this.subcharge = subCharge;
		this.postPaid = hasPaid;

		// Types other than "ADT", "CH" and "INF" are ignored, and a later entry of a type
		// overwrites an earlier one. A null list or a null passengerType throws.
		for (DataObjectManager.Fares.SegInfo.PtcFareData ptcData : ptcFareData) {
			if (ptcData.passengerType.equals("ADT")) {
				adultFare = ptcData.baseFare;
				noOfAdult = ptcData.noPeople;
				// Tax plus surcharge for one adult; for example, 120 + 30 gives 150.
				adultTaxSurcharges = ptcData.tax + ptcData.subCharge;
				// Base fare less margin and discount, for example 1000 - 50 - 20 = 930. Children
				// get no cost value.
				adultCost = ptcData.baseFare - ptcData.marginAmt - ptcData.discountAmt;
			} else if (ptcData.passengerType.equals("CH")) {
				childFare = ptcData.baseFare;
				noOfChild = ptcData.noPeople;
				childTaxSurcharges = ptcData.tax + ptcData.subCharge;
			} else if (ptcData.passengerType.equals("INF")) {
				infantFare = ptcData.baseFare;
				noOfInfant = ptcData.noPeople;
				infantTaxSurcharges = ptcData.tax + ptcData.subCharge;

				// Worked the same way as the adult cost.
				infantCost = ptcData.baseFare - ptcData.marginAmt - ptcData.discountAmt;
			}
		}
	}
}

/**
 * A kept trip id with its fare, the record that hasSamePriceTrip compares against.
 */
public static class SegTripData implements Serializable {
	public int tripId;
	public DataObjectManager.SegInfoWithoutTrip segInfoWithoutTrip;

	public SegTripData(int tripId, DataObjectManager.SegInfoWithoutTrip info) {
		this.tripId = tripId;
		this.segInfoWithoutTrip = info;
	}
}

/**
 * The SIM offers and delivery places, each wrapped twice: at sim.details.list and
 * deliverAddress.details.list.
 */
public static class SimResponse implements Serializable {
	@SerializedName("SIM_LIST")
	public DataObjectManager.SimResponse.SimObjectWrapper sim;

	@SerializedName("SIM_LOCATION_LIST")
	public DataObjectManager.SimResponse.SimDeliverWrapper deliverAddress;

/**
 * One SIM offer. Prices are strings, and the names come in several languages.
 */
public static class Sim implements Serializable {
	final DataObjectManager.SimResponse parent;

	/**
	 * Texts tagged by language; getName picks one of them.
	 */
	@SerializedName("TICKET_NAME")
	public ArrayList<DataObjectManager.SimResponse.Text> simNames;

	@SerializedName("TICKET_TYPE")
	public String ticketType;

	@SerializedName("AGENT_ID")
	public String agentId;

	@SerializedName("PRICE")
	public String price;
	@SerializedName("COST_PRICE")
	public String costPrice;
	@SerializedName("ORIG_PRICE")
	public String origPrice;
	@SerializedName("CURRENCY_CODE")
	public String currencyCode;

	@SerializedName("TICKET_ID")
	public String ticketId;

	public Sim(DataObjectManager.SimResponse parent) {
		this.parent = parent;
	}

	/**
	 * Returns the first entry that fits the language: an "EN" entry when the saved language is
	 * "en", or any entry whose lang equals the locale tag, ignoring case. It returns an empty
	 * string when nothing fits.
	 */
	public String getName() {
		if (!AppUtils.isNotEmpty(simNames)) {
			return "";
		}

		Context ctx = AppsApplication.getAppContext();
		for (DataObjectManager.SimResponse.Text name : simNames) {
			// Entries are checked in list order, so an earlier match wins over a later one.
			if (name.lang.equals("EN") && LanguageHelper.getSavedLanguage(ctx).equals("en")) {
				return name.text;
			}
			if (name.lang.equalsIgnoreCase(LanguageHelper.getLocaleTag(ctx))) {
				return name.text;
			}
		}

		return "";
	}

	/**
	 * Equal when both ticketIds are non-empty and match; a null or empty id on either side gives
	 * false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof DataObjectManager.SimResponse.Sim) {
			DataObjectManager.SimResponse.Sim s = (DataObjectManager.SimResponse.Sim)o;
			if (TextUtils.isEmpty(ticketId) || TextUtils.isEmpty(s.ticketId)) {
				return false;
			}
			return ticketId.equals(s.ticketId);
		}
		return false;
	}
}

/**
 * One delivery place for a SIM, with its address and business hours in several languages.
 */
public static class SimAddr implements Serializable {
	final DataObjectManager.SimResponse parent;

	@SerializedName("AGENT_DELIVER_ID")
	public String agentDeliverId;

	@SerializedName("AGENT_ID")
	public String agentId;

	/**
	 * Package-private, unlike the other fields; getName reads it.
	 */
	@SerializedName("ADDR")
	ArrayList<DataObjectManager.SimResponse.Text> addrs;

	@SerializedName("DELIVER_NAME")
	public String deliverName;

	@SerializedName("BUSINESS_HOUR")
	ArrayList<DataObjectManager.SimResponse.Text> businessHour;

	public SimAddr(DataObjectManager.SimResponse parent) {
		this.parent = parent;
	}

	/**
	 * Picks the address text by language in the same way as Sim.getName.
	 */
	public String getName() {
		if (!AppUtils.isNotEmpty(addrs)) {
			return "";
		}

		Context ctx = AppsApplication.getAppContext();
		for (DataObjectManager.SimResponse.Text name : addrs) {
			if (name.lang.equals("EN") && LanguageHelper.getSavedLanguage(ctx).equals("en")) {
				return name.text;
			}
			if (name.lang.equalsIgnoreCase(LanguageHelper.getLocaleTag(ctx))) {
				return name.text;
			}
		}

		return "";
	}

	/**
	 * Equal when both agentDeliverIds are non-empty and match.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof DataObjectManager.SimResponse.SimAddr) {
			DataObjectManager.SimResponse.SimAddr s = (DataObjectManager.SimResponse.SimAddr)o;
			if (TextUtils.isEmpty(agentDeliverId) || TextUtils.isEmpty(s.agentDeliverId)) {
				return false;
			}
			return agentDeliverId.equals(s.agentDeliverId);
		}
		return false;
	}
}

/**
 * The delivery places under DELIVER.
 */
public static class SimDeliver implements Serializable {
	final DataObjectManager.SimResponse parent;

	@SerializedName("DETAIL")
	public ArrayList<DataObjectManager.SimResponse.SimAddr> list;

	public SimDeliver(DataObjectManager.SimResponse parent) {
		this.parent = parent;
	}
}

public static class SimDeliverWrapper implements Serializable {
	final DataObjectManager.SimResponse parent;

	@SerializedName("DELIVER")
	public DataObjectManager.SimResponse.SimDeliver details;

	public SimDeliverWrapper(DataObjectManager.SimResponse parent) {
		this.parent = parent;
	}
}

public static class SimObject implements Serializable {
	final DataObjectManager.SimResponse parent;

	@SerializedName("DETAIL")
	public ArrayList<DataObjectManager.SimResponse.Sim> list;

	public SimObject(DataObjectManager.SimResponse parent) {
		this.parent = parent;
	}
}

public static class SimObjectWrapper implements Serializable {
	final DataObjectManager.SimResponse parent;

	@SerializedName("SIM")
	public DataObjectManager.SimResponse.SimObject details;

	public SimObjectWrapper(DataObjectManager.SimResponse parent) {
		this.parent = parent;
	}
}

public static class Text implements Serializable {
	final DataObjectManager.SimResponse parent;

	/**
	 * The text that getName returns.
	 */
	@SerializedName("#text")
	public String text;

	@SerializedName("@lang")
	public String lang;

	public Text(DataObjectManager.SimResponse parent) {
		this.parent = parent;
	}
}
}

/**
 * A choice in a single-pick list: an id of any type and a display name.
 */
public static class SingleChooseObject implements Serializable {
	public Object id;
	private static final long serialVersionUID = 6776733416471037450L;
	public String name;

	public SingleChooseObject(Object id, String name) {
		this.name = name;
		this.id = id;
	}
}

/**
 * A row of the slide menu; id is one of the MENU_ constants.
 */
public static class SlideMenuObj implements Serializable {

	public static final int MENU_LANDING = 0;
	public static final int MENU_MY_BOOKING = 1;
	public static final int MENU_SETTING = 2;
	public static final int MENU_ABOUT_US = 3;
	public static final int MENU_CONTACT_US = 4;
	public static final int MENU_LANG = 5;
	public static final int MENU_CURRENCY = 6;

	public SlideMenuObj(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int id;
	public String name;
}

/**
 * Transaction totals for a purchase; shipping starts at 0.
 */
public static class TransactionEcommerce implements Serializable {

	public String transactionId;
	public String transactionAffiliate;
	public float transactionRevenue;
	public double transactionShipping = 0;
	public float transactionTax;
}

/**
 * One trip: an outbound and an optional inbound for one-way or return trips, or a list of bounds
 * for multi-city.
 */
public static class TripInfo implements Serializable {
	final DataObjectManager parent;

	/**
	 * Null for a trip without a return, which the filters check when tripValue is 0.
	 */
	@SerializedName("INBOUND")
	public DataObjectManager.Bound inbound;

	@SerializedName("OUTBOUND")
	public DataObjectManager.Bound outbound;

	// implementation for multi-stop
	@SerializedName("MULTI_STOP")
	public DataObjectManager.TripInfo.TripMultiStopObj tripMultiStopObj;
	/**
	 * Not read from the server. The multi-city filters create it, keyed by the 0-based bound
	 * position, holding the shared computed Bound.
	 */
	public HashMap<Integer, DataObjectManager.Bound> multiBoundMap;

	private static final long serialVersionUID = -569637239895073409L;

	public TripInfo(DataObjectManager parent) {
		this.parent = parent;
	}

/**
 * The bounds of a multi-city trip.
 */
public static class TripMultiStopObj implements Serializable {
	final DataObjectManager.TripInfo parent;

	/**
	 * Index i is the bound at position i, which the filters and hasCombination read by index.
	 */
	@SerializedName("Trip")
	public ArrayList<DataObjectManager.Bound> tripList;

	private static final long serialVersionUID = -4336960926967165614L;

	public TripMultiStopObj(DataObjectManager.TripInfo parent) {
		this.parent = parent;

	}
}
}

/**
 * A plain holder for a list of trips.
 */
public static class TripListObj implements Serializable {
	private static final long serialVersionUID = 2229980013867883929L;
	public ArrayList<DataObjectManager.TripInfo> infoList;
}

/**
 * Answer to an offer update, with the payment addresses and the flow flag.
 */
public static class UpdateOfferDetailObj implements Serializable {
	@SerializedName("ERROR_MSG")
	public String errorMsg;
	@SerializedName("NEW_PAYMENT_URL")
	public String newPaymenURL;
	@SerializedName("SESS_ID")
	public String sessID;
	@SerializedName("OFFER_NUM")
	public String offerNum;
	@SerializedName("TIMESTAMP")
	public String timesStamp;
	@SerializedName("PAYMENT_URL")
	public String paymentURL;
	@SerializedName("TRANS_REF")
	public String transRef;
	@SerializedName("STATUS")
	public boolean status;
	@SerializedName("IS_NEW_FLOW")
	public String isNewFlow;

	/**
	 * Case-insensitive "Y"; a null or empty value gives false.
	 */
	public boolean isNewFlow() {
		return !TextUtils.isEmpty(isNewFlow) && isNewFlow.equalsIgnoreCase("Y");
	}
}
/**
 * One fare of a search or pricing result; its segment info holds the price per passenger type
 * and the trips that the fare covers.
 */
public static class Fares implements Serializable {
    @SerializedName("SEGINFOS")
    public DataObjectManager.Fares.SegInfo seginfos;

/**
 * The fare data per passenger type feeds the averages below; slno keys the fare in the result
 * maps.
 */
public static class SegInfo implements Serializable {
    /**
     * Fare number; fareSparseList and the pairs key fares by it.
     */
    @SerializedName("SLNO")
    public int slno;

    @SerializedName("TOTAL")
    public float total;

    /**
     * Only the exact "Y" marks a post-paid fare.
     */
    @SerializedName("POST_PAID")
    public String postPaid;

    @SerializedName("TRIP_INFO")
    public DataObjectManager.TripInfo[] tripInfo;

    @SerializedName("PTC_FARE_DATA_LIST")
    public ArrayList<DataObjectManager.Fares.SegInfo.PtcFareData> ptcFareDataList;

    @SerializedName("REMARK_INF")
    public DataObjectManager.Fares.SegInfo.RemarksInf remarkInf;

    /**
     * Total travellers over all types, 0 for a null list. The averages return 0 in that case
     * instead of dividing by zero.
     */
    private int countPassengers() {
        int count = 0;
        if (ptcFareDataList != null) {
            for (DataObjectManager.Fares.SegInfo.PtcFareData ptcData : ptcFareDataList) {
                count += ptcData.noPeople;
            }
        }
        return count;
    }

    /**
     * Base fare per passenger over all passenger types, rounded: 2 adults at 1000 and 1 child at
     * 700 give 900. 0 without passengers.
     */
    public int getAvgPTCBaseFare() {
        int count = countPassengers();
        if (count == 0) {
            return 0;
        }
        float sum = 0;
        for (DataObjectManager.Fares.SegInfo.PtcFareData ptcData : ptcFareDataList) {
            sum += ptcData.baseFare * ptcData.noPeople;
        }
        // Math.round on a float returns an int, rounding halves up: 900.5 becomes 901.
        return Math.round(sum / count);
    }

    /**
     * Tax and surcharge per passenger over all passenger types, rounded, the same way as the
     * base fare; 0 without passengers.
     */
    public int getAvgPTCBaseTax() {
        int count = countPassengers();
        if (count == 0) {
            return 0;
        }
        float sum = 0;
        for (DataObjectManager.Fares.SegInfo.PtcFareData ptcData : ptcFareDataList) {
            // For example, 2 adults at tax 100 plus surcharge 20 and 1 child at 60 plus 0 give
            // (240 + 60) / 3 = 100.
            sum += (ptcData.tax + ptcData.subCharge) * ptcData.noPeople;
        }
        return Math.round(sum / count);
    }

    /**
     * Surcharge of all passengers together.
     */
    public float getTotalSubCharge() {
        float sum = 0;
        if (ptcFareDataList != null) {
            for (DataObjectManager.Fares.SegInfo.PtcFareData ptcData : ptcFareDataList) {
                // Surcharge only, without tax: 2 adults at 20 and 1 child at 10 give 50.
                sum += ptcData.subCharge * ptcData.noPeople;
            }
        }
        return sum;
    }

/**
 * Prices of one passenger type, per person: base fare, tax, discount, margin and surcharge, for
 * noPeople travellers.
 */
public static class PtcFareData implements Serializable
{
    final SegInfo segInfo;

    public PtcFareData(SegInfo segInfo)
    {
        this.segInfo = segInfo;
    }

    @SerializedName("PAX_TYP")
    public String passengerType;

    /**
     * Multiplies the per-person amounts in the sums and averages.
     */
    @SerializedName("NUM_PAX")
    public int noPeople;

    @SerializedName("PTC_BAS_FAR")
    public float baseFare;

    @SerializedName("TAX")
    public float tax;

    @SerializedName("DISCOUNT_AMT")
    public float discountAmt;

    @SerializedName("MARGIN_AMT_SURCHARGE")
    public float subCharge;

    @SerializedName("MARGIN_AMT")
    public float marginAmt;
}

/**
 * Remark block of a fare, with its text under REMARKS.
 */
public static class RemarksInf implements Serializable
{
    final SegInfo segInfo;
    public RemarksInf(SegInfo segInfo)
    {
        this.segInfo = segInfo;
    }
    @SerializedName("REMARKS")
    public Remarks remarks;

/**
 * One remark text.
 */
public static class Remarks implements Serializable
{
    final RemarksInf remarksInf;

    public Remarks(RemarksInf remarksInf)
    {
        this.remarksInf = remarksInf;
    }

    @SerializedName("REMARKS_TXT")
    public String remark;
}
}
}
}

/**
 * A search or pricing result's flight: one leg with its airports, times, carrier and baggage.
 */
public static class FlightInfo implements Serializable {
    /**
     * The leg data; every filter reads its dates, times and cities.
     */
    @SerializedName("LEG_INFO")
    public DataObjectManager.FlightInfo.LegInfo legInfo;

/**
 * Dates are yyyyMMdd and times HHmm strings, joined before they are parsed.
 */
public static class LegInfo implements Serializable {
    @SerializedName("LEG_ID")
    public String legID;
    /**
     * "O" for an outbound leg, "R" for a return leg.
     */
    @SerializedName("TYPE")
    public String type;
    @SerializedName("CARRIER")
    public String carrier;
    @SerializedName("CARRIER_NAME")
    public String carrierName;
    @SerializedName("FLIGHT_NUM")
    public String flightNum;
    @SerializedName("OPERATOR_CARRER")
    public String operatorCarrer;
    @SerializedName("OPERATOR_NAME")
    public String operatorName;
    @SerializedName("DEP_AIR_PORT_CODE")
    public String depAirPortCode;
    @SerializedName("DEP_AIRPORT_NAME")
    public String depAirportName;
    @SerializedName("DEP_CITY_NAME")
    public String depCityName;
    @SerializedName("DEP_COUNTRY_CODE")
    public String depCountryCode;
    @SerializedName("DEP_COUNTRY_NAME")
    public String depCountryName;
    /**
     * Joined with depTime, date first, before parsing; the bound's depTime is built the same way
     * from the first leg.
     */
    @SerializedName("DEP_DATE")
    public String depDate;
    @SerializedName("DEP_TIME")
    public String depTime;
    @SerializedName("ARR_AIR_PORT_CODE")
    public String arrAirPortCode;
    @SerializedName("ARR_AIRPORT_NAME")
    public String arrAirportName;
    /**
     * The city stop filters match this name, while the return-side airport filter matches
     * arrAirPortCode.
     */
    @SerializedName("ARR_CITY_NAME")
    public String arrCityName;
    @SerializedName("ARR_COUNTRY_CODE")
    public String arrCountryCode;
    @SerializedName("ARR_COUNTRY_NAME")
    public String arrCountryName;
    @SerializedName("ARR_DATE")
    public String arrDate;
    @SerializedName("ARR_TIME")
    public String arrTime;
    /**
     * Number of stops; 0 for a direct flight.
     */
    @SerializedName("NO_STO")
    public int noSto;
    @SerializedName("NO_OF_SEAT")
    public int noOfSeat;
    @SerializedName("AIR_CRAFT")
    public String airCraft;
    /**
     * Cabin class code, e.g. "Y".
     */
    @SerializedName("CARIN")
    public String carin;
    @SerializedName("BAGGAGE")
    public DataObjectManager.FlightInfo.LegInfo.Baggage baggage;
    @SerializedName("AIR_PRICE_KEY")
    public DataObjectManager.FlightInfo.LegInfo.AirPriceKey airPriceKey;

/**
 * Allowance as pieces or as weight with its unit, all strings.
 */
public static class Baggage implements Serializable {
    @SerializedName("PIECES")
    public String pieces;
    @SerializedName("WEIGHT")
    public String weight;
    @SerializedName("UNIT")
    public String unit;
}

/**
 * flightTime is the leg's duration in minutes.
 */
public static class AirPriceKey implements Serializable {
    @SerializedName("FLIGHT_TIME")
    public String flightTime;
}
}
}

/**
 * A flight number of a deep link ("O" or "R", carrier, number) and the leg ids found for it.
 * Equal when the flight numbers are equal.
 */
public static class FlightNumLeg {
    /**
     * legIDs stays null until set.
     */
    public String flightNum;
    public ArrayList<Integer> legIDs;

    public FlightNumLeg(String flightNum) {
        this.flightNum = flightNum;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two nulls as equal, and hashCode gives 0 for null, so the two
        // methods agree.
        return o instanceof FlightNumLeg && TextUtils.equals(flightNum, ((FlightNumLeg) o).flightNum);
    }

    @Override
    public int hashCode() {
        // Matches equals, so hashed sets keep one entry per flight number.
        return flightNum == null ? 0 : flightNum.hashCode();
    }
}

/**
 * An entry of the stop or airline filter; price and priceIncludedTax are the cheapest fare through
 * a stop city and stay 0 for airlines and the "all" entries. Equal when the codes are equal.
 */
public static class FilterObject implements Serializable {
    public String name;
    public String code;
    public float price;
    public float priceIncludedTax;

    public FilterObject(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public FilterObject(String name, String code, float price, float priceIncludedTax) {
        this.name = name;
        this.code = code;
        this.price = price;
        this.priceIncludedTax = priceIncludedTax;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the codes, so the same stop or airline added twice with different prices
        // counts as one entry.
        return o instanceof FilterObject && TextUtils.equals(code, ((FilterObject) o).code);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}

/**
 * Latest app version for Android; an older installed version must update.
 */
public static class ForceUupdateObj implements Serializable {
    @SerializedName("ANDROID_VERSION")
    public String androidVersion;
}

public static class GetOfferNumObj implements Serializable {
    @SerializedName("OFFER_NUM")
    public String offerNum;
}

/**
 * The page that the honeymoon row opens.
 */
public static class HoneyMoodObject implements Serializable {
    @SerializedName("URL")
    public String url;
}

public static class InfantPassenger extends PassengerObj {
    public InfantPassenger() {
        super(PassengerTypeObj.TYPE_INFANT);
    }
}

/**
 * Travel insurance price: cost per adult, child and infant, and the total as a string.
 */
public static class InsuranceObj implements Serializable {
    @SerializedName("ADT_COST")
    public float adtCost;
    @SerializedName("CHILD_COST")
    public float childCost;
    @SerializedName("INFANT_COST")
    public float infantCost;
    @SerializedName("TOTAL_COST")
    public String totalCost;
    /**
     * The page with the policy's details.
     */
    @SerializedName("DETAIL_URL")
    public String detailURL;

    /**
     * True when the answer carries a total above 0.
     */
    public boolean getGotInsurancePrice() {
        return AppUtils.parseFloatOrZero(totalCost) > 0;
    }
}

public static class InsuranceObject implements Serializable {
    @SerializedName("INSURANCE")
    public DataObjectManager.InsuranceObj insurance;
}

public static class IsCompleteBookTicketObj implements Serializable {
    /**
     * True once the booking is complete.
     */
    @SerializedName("BOOKING_STATUS")
    public boolean bookingStatus;
}

/**
 * The type ArrayList&lt;itemType&gt;, for Gson to read a stored list.
 */
public static class ListParameterizedType implements ParameterizedType {
    private final Type itemType;

    public ListParameterizedType(Type itemType) {
        this.itemType = itemType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A new array on each call, so a caller cannot change the stored type.
        return new Type[]{itemType};
    }

    @Override
    public Type getRawType() {
        // The raw type is always ArrayList, whatever itemType is.
        return ArrayList.class;
    }

    @Override
    public Type getOwnerType() {
        // ArrayList is a top-level class, so there is no owner type.
        return null;
    }
}

/**
 * A country: its code, name and phone area code.
 */
public static class Item implements Serializable {
    /**
     * Code of the country.
     */
    @SerializedName("CODE")
    public String code;
    @SerializedName("NAME")
    public String name;
    @SerializedName("AREA_CODE")
    public String areaCode;

    /**
     * The phone code as shown in the phone code picker, e.g. "+852"; empty without an area code.
     */
    public String getCountryExt() {
        return TextUtils.isEmpty(areaCode) ? "" : "+" + areaCode;
    }
}

/**
 * The nationality and country list from the server.
 */
public static class NatAndCountryObject implements Serializable {
    @SerializedName("NATIONALITY_LIST")
    public ArrayList<DataObjectManager.Item> nationalityList;
}

/**
 * The contact row's "none of the above" choice.
 */
public static class NoPassenger extends PassengerObj {
    public NoPassenger() {
        // Its passengerType is empty, so it matches none of the PassengerTypeObj codes.
        super("");
    }
}

/**
 * A booking of the My Booking list; type 0 flight, 1 hotel, 2 package; date in milliseconds.
 */
public static class OfferDetail implements Serializable {
    /**
     * The fields of one stored booking entry.
     */
    public String offerNum;
    public String email;
    public String encrpytedEmail;
    public long date;
    public int type;
}

/**
 * No fields are declared, so any content under OFFER_STATE is dropped.
 */
public static class OfferState implements Serializable {
}

/**
 * The status and reason codes of an offer, both strings.
 */
public static class OfferStatus implements Serializable {
    @SerializedName("STATUS_CODE")
    public String statusCode;
    @SerializedName("REASON_CODE")
    public String reasonCode;
}

/**
 * A traveller as entered at checkout. titleID is -1 until a title is chosen; passengerType is one
 * of the PassengerTypeObj types.
 */
public static class PassengerObj implements Serializable {
    /**
     * One of the PassengerTypeObj codes, set by the constructor.
     */
    public String passengerType;
    public int passengerId;
    public int titleID = -1;
    public String familyName;
    public String givenName;
    public String birthDate;
    public String passport;
    public String expiryDate;
    public String hkID;
    public String emailAddress;
    public String phoneNo;
    public String countryExt;
    public String nationalityCode;
    public String nationalityName;
    public DataObjectManager.Item item;
    public boolean isEdited = false;
    public boolean isExpand = false;
    public boolean isFullNameMode = false;

    public PassengerObj(String passengerType) {
        this.passengerType = passengerType;
    }

    /**
     * Indonesian travellers may give their name as one full name.
     */
    public boolean isIDNation() {
        // Calling equalsIgnoreCase on the constant means a null nationalityCode just gives false,
        // with any case of "id" accepted.
        return "ID".equalsIgnoreCase(nationalityCode);
    }
}

/**
 * The passenger type used by CheckoutPrice lines; the fare data uses the string codes in
 * PassengerTypeObj instead.
 */
public enum PassengerType {
    ADULT, CHILD, INFANT
}

/**
 * Passenger type codes, the same as the PAX_TYP of the fares.
 */
public static class PassengerTypeObj {
    /**
     * These values match the passengerType checks in SegInfoWithoutTrip.
     */
    public static final String TYPE_ADULT = "ADT";
    public static final String TYPE_CHILD = "CH";
    public static final String TYPE_INFANT = "INF";
}

/**
 * Carriers and countries whose flights need the passport fields.
 */
public static class PassportShowObj implements Serializable {
    @SerializedName("CARRIER_CODES")
    public ArrayList<String> carrierCodes;
    @SerializedName("COUNTRY_CODES")
    public ArrayList<String> countryCodes;
}

/**
 * The payment methods offered; version goes with the logo images.
 */
public static class PaymentResult implements Serializable {
    @SerializedName("VERSION")
    public String version;
    @SerializedName("RESULT")
    public ArrayList<DataObjectManager.PaymentResult.Result> result;

/**
 * One payment method: its value and the address of its logo.
 */
public static class Result implements Serializable {
    @SerializedName("PAYMENT_VALUE")
    public String paymentValue;
    @SerializedName("LOGO_URL")
    public String logoUrl;
}
}

/**
 * One product of an analytics purchase.
 */
public static class ProductEcommerce implements Serializable {
    /**
     * Product fields for the purchase data; price is a double and quantity an int.
     */
    public String id;
    public String name;
    public String category;
    public double price;
    public int quantity;
}

/**
 * Answer to a push registration or unregistration; no field of it is read.
 */
public static class PushResultObject implements Serializable {
}

/**
 * Answer to a push token request or update; no field of it is read.
 */
public static class PushTokenObject implements Serializable {
}

/**
 * One leg of a multi-city search form.
 */
/** A multi-city leg; "-" marks a city or date not chosen yet. */
public static class MultiCityObj implements Serializable {
    public String orgCityCode = "-";
    public String orgCityEntered = "-";
    /**
     * The ids and codes stay null until a city is chosen, while the code, entered text and date
     * start as "-".
     */
    public String orgCityId;
    public String orgCountryCode;
    public String orgAirportCode;
    public String destCityCode = "-";
    public String destCityEntered = "-";
    public String destCityId;
    public String destCountryCode;
    public String destAirportCode;
    public String departureDate = "-";
}
}
