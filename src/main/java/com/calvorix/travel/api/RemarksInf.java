package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemarksInf implements Serializable
{
    final SegInfo segInfo;
    /**
     * Keeps the SegInfo passed in; REMARKS binds as one Remarks object.
     */
    public RemarksInf(SegInfo segInfo)
    {
        this.segInfo = segInfo;
    }
    @SerializedName("REMARKS")
    public Remarks remarks;
}
