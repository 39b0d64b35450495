package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson maps the serialized names below to these fields.
 */
public class Banner implements Serializable {
    @SerializedName("BANNER_IMAGE")
    public String imageURL;

    @SerializedName("CLICK_URL")
    public String actionURL;

    @SerializedName("WEBVIEW_URL")
    public String webURL;

    public Banner(String imageURL) {
        this.imageURL = imageURL;
    }
}
