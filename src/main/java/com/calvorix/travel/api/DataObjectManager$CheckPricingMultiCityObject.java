package com.calvorix.travel.api;

import android.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.calvorix.travel.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataObjectManager$CheckPricingMultiCityObject extends DataObjectManager$BaseAirSearchResultObject {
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
    public DataObjectManager$CheckPricingMultiCityObject$FareDetail fareDetail;

    private List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> fareList;

    /**
     * Rebuilds fareList from fares, one pair per fare, in the same order. When fares is null,
     * fareList keeps its previous value, which is null before the first call.
     */
    public void setFareList() {
        if (fares != null) {
            int fareSize = fares.length;
            fareList = new ArrayList<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>>(fareSize);
            for (int i = 0; i < fareSize; ++i) {
                DataObjectManager$Fares$SegInfo fdl = fares[i].seginfos;
                // Only the exact, case-sensitive "Y" counts as post-paid.
                boolean isPostPaid = fdl.postPaid.equals("Y");
                // The third argument is base plus tax, e.g. 1000 + 200 = 1200.
                DataObjectManager$SegInfoWithoutTrip siwt = new DataObjectManager$SegInfoWithoutTrip(fdl.slno, fdl.getAvgPTCBaseFare(), fdl.getAvgPTCBaseFare() + fdl.getAvgPTCBaseTax(), fdl.getAvgPTCBaseTax(), fdl.getTotalSubCharge(), fdl.total, isPostPaid, fdl.ptcFareDataList);
                ArrayList<DataObjectManager$TripInfo> tripInfos = new ArrayList<DataObjectManager$TripInfo>(Arrays.asList(fdl.tripInfo));
                // Unlike CheckPricingObject, this loop sets no departure or arrival times; it only
                // logs each trip.
                for (DataObjectManager$TripInfo tripInfo : tripInfos) {
                    AppUtils.logAppName("TripInfo:"+tripInfo);
                }
                fareList.add(new Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>(siwt, tripInfos));
            }
        }
    }
    public List<Pair<DataObjectManager$SegInfoWithoutTrip, ArrayList<DataObjectManager$TripInfo>>> getFareList() {
        return fareList;
    }
}
