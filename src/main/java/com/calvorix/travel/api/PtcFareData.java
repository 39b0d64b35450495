package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fare breakdown for one passenger type; NUM_PAX is a count, and all amounts are floats.
 */
public class PtcFareData implements Serializable
{
    final SegInfo segInfo;

    public PtcFareData(SegInfo segInfo)
    {
        this.segInfo = segInfo;
    }

    @SerializedName("PAX_TYP")
    public String passengerType;

    /**
     * Binds to a primitive int, so it is 0 when absent.
     */
    @SerializedName("NUM_PAX")
    public int noPeople;

    @SerializedName("PTC_BAS_FAR")
    public float baseFare;

    @SerializedName("TAX")
    public float tax;

    @SerializedName("DISCOUNT_AMT")
    public float discountAmt;

    @SerializedName("MARGIN_AMT_SURCHARGE")
    public float subCharge;

    @SerializedName("MARGIN_AMT")
    public float marginAmt;
}
