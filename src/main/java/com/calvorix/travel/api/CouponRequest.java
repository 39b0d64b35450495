/*
 * Reuses CouponApi's body and adds one field to the postParams map it fills.
 */
package com.calvorix.travel.api;

import android.content.Context;

/**
 * CouponApi for the hotel checkout, which also sends the MoneyBack card number.
 */
public class CouponRequest extends CouponApi {

    public CouponRequest() {
    }

    public final void applyCoupon(Context context, String couponNumber, String creditCardNo, String moneyBackNo) {
        // Runs first so the extra field is added after CouponApi's own fields; a null card number
        // is sent as an empty value.
        applyCoupon(context, couponNumber, creditCardNo);
        postParams.put("MONEYBACK_CARD_NO", moneyBackNo == null ? "" : moneyBackNo);
    }
}
