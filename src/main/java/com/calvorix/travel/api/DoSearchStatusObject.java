package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoSearchStatusObject implements Serializable
{
    @SerializedName("STATUS")
    public boolean status;

    @SerializedName("SESS_ID")
    public String sessionId;

    /**
     * These two keys are mixed case, unlike the upper-case keys beside them.
     */
    @SerializedName("AspSessionID")
    public String aspSessionId;

    @SerializedName("StartTime")
    public String startTime;

}
