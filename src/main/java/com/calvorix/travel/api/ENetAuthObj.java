package com.calvorix.travel.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ENetAuthObj implements Serializable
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
     * True only for "Y" in any letter case; null or empty gives false.
     */
    public boolean isNewFlow()
    {
        return !TextUtils.isEmpty(isNewFlow) && isNewFlow.equalsIgnoreCase("Y");
    }
}
