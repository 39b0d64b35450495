package com.calvorix.travel.adatper.hotel;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;
import com.calvorix.travel.view.CustomTextInputEditText;

/**
 * Row holder for coupon entry: title, input layout and field, loClearCoupon, loBlockView, loEdit
 * and the tvApply label.
 */
public class HotelCheckoutAdapter$CouponHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvCouponTitle)
    TextView tvCouponTitle;
    @BindView(R.id.tILCoupon)
    TextInputLayout tILCoupon;
    @BindView(R.id.etCoupon)
    CustomTextInputEditText etCoupon;
    @BindView(R.id.loClearCoupon)
    View loClearCoupon;
    @BindView(R.id.loBlockView)
    View loBlockView;
    @BindView(R.id.loEdit)
    View loEdit;
    @BindView(R.id.tvApply)
    TextView tvApply;

    public HotelCheckoutAdapter$CouponHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // All seven ids must exist in the row layout, or binding throws here.
        ButterKnife.bind(this, v);
    }
}
