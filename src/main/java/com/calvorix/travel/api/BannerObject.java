package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the BANNER array; Gson leaves it null when the key is absent.
 */
public class BannerObject implements Serializable {
    @SerializedName("BANNER")
    public Banner[] banner;
}
