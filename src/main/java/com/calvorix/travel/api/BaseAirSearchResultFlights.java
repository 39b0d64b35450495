package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.calvorix.travel.api.DataObjectManager.BaseAirSearchResultObject;

public class BaseAirSearchResultFlights implements Serializable {
    @SerializedName("TRIP_ID")
    public String tripId;

    @SerializedName("FLIGHT_INFO")
    public FlightInfo[] flightInfo;

    final BaseAirSearchResultObject baseAirSearchResult;

    public int count;

    public BaseAirSearchResultFlights(BaseAirSearchResultObject baseAirSearchResult) {
        this.baseAirSearchResult = baseAirSearchResult;
        // -1 means not yet counted.
        count = -1;
    }

    /**
     * Caches flightInfo.length on the first call, so flightInfo must be set by then.
     */
    public int getCount(){
        if(count == -1){
            count = flightInfo.length;
        }

        return count;
    }
}
