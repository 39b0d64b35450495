/*
 * Copies the coupon field's text into the bound coupon object after each edit. Once the text is
 * non-empty, it also clears and disables the field's error. This removes the error set when apply
 * was tapped on an empty field.
 */
package com.calvorix.travel.adatper.hotel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calvorix.travel.api.HotelDataObjectManager;

final class CouponTextWatcher implements TextWatcher {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckOutCoupon coupon;
    private HotelCheckoutAdapter.CouponHolder holder;

    CouponTextWatcher(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutCoupon coupon, HotelCheckoutAdapter.CouponHolder holder) {
        this.adapter = adapter;
        this.coupon = coupon;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no coupon bound, edits change nothing and any error stays shown.
        if (coupon == null) {
            return;
        }
        String code = holder.etCoupon.getText().toString();
        coupon.code = code;
        // Emptying the field does not bring the error back; only another apply tap sets it.
        if (!TextUtils.isEmpty(code)) {
            holder.tILCoupon.setError(null);
            holder.tILCoupon.setErrorEnabled(false);
        }
    }
}
