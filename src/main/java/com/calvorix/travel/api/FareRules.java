package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A response may hold several FareRulesResponse entries.
 */
public class FareRules implements Serializable
{
    private static final long serialVersionUID = 5449285278662244969L;

    @SerializedName("FARE_RULES_RESPONSE")
    public FareRulesResponse[] fareRulesResponse;
}
