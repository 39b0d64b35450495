package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top of the AEL payload: AEL_LIST, then AEL, then the TICKET list.
 */
public class DataObjectManager$AELResponse implements Serializable {
    @SerializedName("AEL_LIST")
    public DataObjectManager$AELResponse$AELObjectWrapper ael;
}
