package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Discount type, value and amount are all strings and need parsing before any arithmetic.
 */
public class CouponObject implements Serializable
{

    //Coupon code
    @SerializedName("COUPON_NUM")
    public String couponNum;

    @SerializedName("COUPON_DISCOUNT_TYPE")
    public String discountType;

    @SerializedName("PER_AIR_TICKET")
    public String perAirTicket;

    //discount value
    @SerializedName("COUPON_DISCOUNT_VALUE")
    public String discountValue;

    @SerializedName("COUPON_DISCOUNT_AMT")
    public String discountAMT;

    private static final long serialVersionUID = -7858041021952553281L;
}
