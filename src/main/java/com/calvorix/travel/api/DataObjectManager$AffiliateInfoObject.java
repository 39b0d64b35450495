package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataObjectManager$AffiliateInfoObject implements Serializable {
    @SerializedName("PRESELECT_INSURANCE")
    public String preSelectInsurance;
    @SerializedName("UTM_CAMPAIGN")
    public String utmCampaign;
    @SerializedName("UTM_MEDIUM")
    public String utmMedium;
    @SerializedName("UTM_SOURCE")
    public String utmSource;

    /**
     * Counts as preselected only for Y in either case; null or any other value means not
     * preselected.
     */
    public boolean isPreSelectInsurance() {
        return this.preSelectInsurance != null && this.preSelectInsurance.equalsIgnoreCase("Y");
    }
}
