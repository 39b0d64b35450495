package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExchangeRateObj implements Serializable
{
    /**
     * The rate is a float; the two place counts arrive as integers.
     */
    @SerializedName("EXCHANGE_RATE")
    public float exchangeRate;

    @SerializedName("PLACES_DISPLAY")
    public int placesDisplay;

    @SerializedName("PLACES_ROUNDUP")
    public int placeRoundUp;
}
