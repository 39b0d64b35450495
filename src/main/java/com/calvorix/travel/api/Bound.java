package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bound implements Serializable {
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
    public String arrTime;
    /**
     * These are parsed from depTime/arrTime, with totalConnectingTime in minutes.
     * AirSearchResultObject sets them, not Gson.
     */
    public long depTimeMilis;
    public long arrTimeMilis;
    public int totalConnectingTime;

    private static final long serialVersionUID = 7550220425835089301L;

}
