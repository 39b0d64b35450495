package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the URL field of the tracking payload; null when the key is absent.
 */
public class DataObjectManager$AffiliateTrackingObject implements Serializable {
    @SerializedName("URL")
    public String url;
}
