package com.calvorix.travel.api;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataObjectManager$CheckPricingObject extends DataObjectManager$BaseAirSearchResultObject {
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
    public DataObjectManager$CheckPricingObject$FareDetail fareDetail;

    private List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> fareList;

    /**
     * Rebuilds fareList from fares in order and sets each trip's departure from its first flight
     * and its arrival from its last flight. When fares is null, fareList is left unchanged.
     */
    public void setFareList(int tripType) {
        if (fares != null) {
            int fareSize = fares.length;
            fareList = new ArrayList<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>>(fareSize);
            for (int i = 0; i < fareSize; ++i) {
                DataObjectManager$Fares$SegInfo fdl = fares[i].seginfos;
                // Only the exact, case-sensitive "Y" counts as post-paid.
                boolean isPostPaid = fdl.postPaid.equals("Y");
                // The third argument is base plus tax, e.g. 1000 + 200 = 1200.
                DataObjectManager$SegInfoWithoutTrip siwt = new DataObjectManager$SegInfoWithoutTrip(fdl.slno, fdl.getAvgPTCBaseFare(), fdl.getAvgPTCBaseFare() + fdl.getAvgPTCBaseTax(), fdl.getAvgPTCBaseTax(), fdl.getTotalSubCharge(), fdl.total, isPostPaid, fdl.ptcFareDataList);
                // The copy holds the same TripInfo objects, so the times set below also change the
                // trips inside fares.
                ArrayList<DataObjectManager$TripInfo> tripInfos = new ArrayList<DataObjectManager$TripInfo>(Arrays.asList(fdl.tripInfo));
                for (DataObjectManager$TripInfo tripInfo : tripInfos) {
                    ArrayList<DataObjectManager$FlightInfo> outFlights = getOutBoundSparseArray(tripInfo.outbound.trip);
                    int outSize = outFlights.size();
                    // Each trip needs at least one outbound flight, since index 0 gives the
                    // departure and size - 1 gives the arrival.
                    tripInfo.outbound.depTime = outFlights.get(0).legInfo.depDate + outFlights.get(0).legInfo.depTime;
                    tripInfo.outbound.arrTime = outFlights.get(outSize - 1).legInfo.arrDate + outFlights.get(outSize - 1).legInfo.arrTime;
                    // Inbound times are set only when tripType is 0; for any other value inbound
                    // is left untouched.
                    if (tripType == 0) {
                        ArrayList<DataObjectManager$FlightInfo> inFlights = getInBoundSparseArray(tripInfo.inbound.trip);
                        int inSize = inFlights.size();
                        tripInfo.inbound.depTime = inFlights.get(0).legInfo.depDate + inFlights.get(0).legInfo.depTime;
                        tripInfo.inbound.arrTime = inFlights.get(inSize - 1).legInfo.arrDate + inFlights.get(inSize - 1).legInfo.arrTime;
                    }
                }
                fareList.add(new Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>(siwt, tripInfos));
            }
        }
    }

    public List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> getFareList() {
        return fareList;
    }

}
