package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coupon details as sent, every value a string.
 */
public class CouponDiscount implements Serializable
{
    @SerializedName("COUPON")
    public String coupon;

    @SerializedName("DESCRIPTION")
    public String description;

    @SerializedName("EXPIRY_DATE")
    public String expiryDate;

    @SerializedName("COUPON_POS")
    public String pos;

    /**
     * IS_DEFAULT arrives as text, not a boolean, so callers compare strings.
     */
    @SerializedName("IS_DEFAULT")
    public String isDefault;

    @SerializedName("MSG1")
    public String msg1;

    @SerializedName("MSG2")
    public String msg2;

    @SerializedName("TNC")
    public String tnc;
}
