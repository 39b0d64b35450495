package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds one fare rule from JSON, with its Category and Text. It also keeps the FareRulesResponse
 * passed to its constructor.
 */
public class Rules implements Serializable
{
    final FareRulesResponse fareRulesResponse;

    public Rules(FareRulesResponse fareRulesResponse)
    {
        this.fareRulesResponse = fareRulesResponse;
    }

    @SerializedName("Category")
    public String category;

    @SerializedName("Text")
    public String text;
}
