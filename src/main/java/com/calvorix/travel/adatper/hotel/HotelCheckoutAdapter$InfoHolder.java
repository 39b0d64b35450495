package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;
import com.calvorix.travel.widget.HotelStarView;

/**
 * Row holder for the booking summary. It shows hotel name, stars and address, check-in, check-out
 * and nights, and the booking condition. It also has a nested rvRoom list and lo groups for
 * coupon, tax, exchange, pay message and city tax.
 */
public class HotelCheckoutAdapter$InfoHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvHotel)
    TextView tvHotel;
    @BindView(R.id.starView)
    HotelStarView starView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCheckInTitle)
    TextView tvCheckInTitle;
    @BindView(R.id.tvCheckIn)
    TextView tvCheckIn;
    @BindView(R.id.tvCheckoutTitle)
    TextView tvCheckoutTitle;
    @BindView(R.id.tvCheckOut)
    TextView tvCheckOut;
    @BindView(R.id.tvNightsTitle)
    TextView tvNightsTitle;
    @BindView(R.id.tvNights)
    TextView tvNights;
    @BindView(R.id.tvBkConditionTitle)
    TextView tvBkConditionTitle;
    @BindView(R.id.tvBkCondition)
    TextView tvBkCondition;
    /**
     * rvRoom is a nested RecyclerView. It shows no rows until it is given its own adapter and
     * layout manager.
     */
    @BindView(R.id.rvRoom)
    RecyclerView rvRoom;
    @BindView(R.id.loCoupon)
    View loCoupon;
    /**
     * tvCouponTitle is also an id in CouponHolder. Lookups are scoped to each row, so the two do
     * not clash.
     */
    @BindView(R.id.tvCouponTitle)
    TextView tvCouponTitle;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.loTax)
    View loTax;
    @BindView(R.id.tvTaxTitle)
    TextView tvTaxTitle;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.loExchange)
    View loExchange;
    @BindView(R.id.tvExchangeTitle)
    TextView tvExchangeTitle;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.loPayMsg)
    View loPayMsg;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvPayMsg)
    TextView tvPayMsg;
    @BindView(R.id.loCityTax)
    View loCityTax;
    @BindView(R.id.tvCityTaxTitle)
    TextView tvCityTaxTitle;
    @BindView(R.id.tvCityTax)
    TextView tvCityTax;

    public HotelCheckoutAdapter$InfoHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Binding needs all 29 ids in the row layout. Any one missing throws here.
        ButterKnife.bind(this, v);
    }
}
