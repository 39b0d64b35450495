package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoSearchObject implements Serializable
{
    @SerializedName("STATUS")
    public boolean status;

    /**
     * The key is spelled MGS and is read exactly as written.
     */
    @SerializedName("ERROR_MGS")
    public String errorMsg;

    @SerializedName("SESS_ID")
    public String sessionId;
}
