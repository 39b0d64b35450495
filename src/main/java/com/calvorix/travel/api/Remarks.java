package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Remarks implements Serializable
{
    final RemarksInf remarksInf;

    /**
     * Keeps the RemarksInf passed in; REMARKS_TXT binds into remark.
     */
    public Remarks(RemarksInf remarksInf)
    {
        this.remarksInf = remarksInf;
    }

    @SerializedName("REMARKS_TXT")
    public String remark;
}
