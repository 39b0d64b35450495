/*
 * Holds one fare-rule component from JSON: its number under Component_No and its rules under
 * Rules. It also keeps the FareRules object passed to its constructor.
 */
package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.calvorix.travel.api.DataObjectManager.FareRules;

public class FareRulesResponse implements Serializable
{
    /**
     * Final, so it is fixed at construction.
     */
    final FareRules fareRules;

    public FareRulesResponse(FareRules fareRules)
    {
        this.fareRules = fareRules;
    }

    @SerializedName("Component_No")
    public String componentNo;



    @SerializedName("Rules")
    public Rules[] rules;
}
