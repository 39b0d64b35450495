/*
 * Binds the summary widgets of a HotelCheckoutAdapter.InfoHolder to views found by id under one
 * root. These run from the header, the hotel text and a HotelStarView, through a RecyclerView of
 * rooms, to several row groups, each made of an untyped container plus title and value TextViews.
 * The constructor fills every holder field in a fixed order, and unbind nulls the same 29 fields.
 * The two lists must stay in step whenever a field is added or removed.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;
import com.calvorix.travel.widget.HotelStarView;

public class HotelCheckoutAdapter$InfoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is what the guard in unbind
   * checks.
   */
  private HotelCheckoutAdapter.InfoHolder target;

  /**
   * Every id must exist under source with the stated class. The first one that does not throws
   * IllegalStateException, and the remaining assignments never happen.
   */
  public HotelCheckoutAdapter$InfoHolder_ViewBinding(HotelCheckoutAdapter.InfoHolder target,
      View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tvHotel, "field 'tvHotel'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", HotelStarView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCheckInTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckInTitle, "field 'tvCheckInTitle'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
    target.tvCheckoutTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckoutTitle, "field 'tvCheckoutTitle'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOut'", TextView.class);
    target.tvNightsTitle = Utils.findRequiredViewAsType(source, R.id.tvNightsTitle, "field 'tvNightsTitle'", TextView.class);
    target.tvNights = Utils.findRequiredViewAsType(source, R.id.tvNights, "field 'tvNights'", TextView.class);
    target.tvBkConditionTitle = Utils.findRequiredViewAsType(source, R.id.tvBkConditionTitle, "field 'tvBkConditionTitle'", TextView.class);
    target.tvBkCondition = Utils.findRequiredViewAsType(source, R.id.tvBkCondition, "field 'tvBkCondition'", TextView.class);
    // rvRoom is only located here; this class sets no adapter or layout manager on it, so the
    // holder's user must supply them.
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rvRoom, "field 'rvRoom'", RecyclerView.class);
    // loCoupon, and likewise loTax, loExchange, loPayMsg and loCityTax below, are bound untyped as
    // plain View, each followed by the TextViews of its row.
    target.loCoupon = Utils.findRequiredView(source, R.id.loCoupon, "field 'loCoupon'");
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tvCouponTitle, "field 'tvCouponTitle'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.loTax = Utils.findRequiredView(source, R.id.loTax, "field 'loTax'");
    target.tvTaxTitle = Utils.findRequiredViewAsType(source, R.id.tvTaxTitle, "field 'tvTaxTitle'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.loExchange = Utils.findRequiredView(source, R.id.loExchange, "field 'loExchange'");
    target.tvExchangeTitle = Utils.findRequiredViewAsType(source, R.id.tvExchangeTitle, "field 'tvExchangeTitle'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    // The payment group differs from the other rows because it carries three TextViews,
    // tvPayTitle, tvPay and tvPayMsg, instead of two.
    target.loPayMsg = Utils.findRequiredView(source, R.id.loPayMsg, "field 'loPayMsg'");
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tvPayTitle, "field 'tvPayTitle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvPayMsg = Utils.findRequiredViewAsType(source, R.id.tvPayMsg, "field 'tvPayMsg'", TextView.class);
    target.loCityTax = Utils.findRequiredView(source, R.id.loCityTax, "field 'loCityTax'");
    target.tvCityTaxTitle = Utils.findRequiredViewAsType(source, R.id.tvCityTaxTitle, "field 'tvCityTaxTitle'", TextView.class);
    target.tvCityTax = Utils.findRequiredViewAsType(source, R.id.tvCityTax, "field 'tvCityTax'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the holder into a local, then guards against a second unbind before clearing the
    // field.
    HotelCheckoutAdapter.InfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor set, so the holder keeps no
    // references to the released views.
    target.tvHeader = null;
    target.tvHotel = null;
    target.starView = null;
    target.tvAddress = null;
    target.tvCheckInTitle = null;
    target.tvCheckIn = null;
    target.tvCheckoutTitle = null;
    target.tvCheckOut = null;
    target.tvNightsTitle = null;
    target.tvNights = null;
    target.tvBkConditionTitle = null;
    target.tvBkCondition = null;
    target.rvRoom = null;
    target.loCoupon = null;
    target.tvCouponTitle = null;
    target.tvCoupon = null;
    target.loTax = null;
    target.tvTaxTitle = null;
    target.tvTax = null;
    target.loExchange = null;
    target.tvExchangeTitle = null;
    target.tvExchange = null;
    target.loPayMsg = null;
    target.tvPayTitle = null;
    target.tvPay = null;
    target.tvPayMsg = null;
    target.loCityTax = null;
    target.tvCityTaxTitle = null;
    target.tvCityTax = null;
  }
}
