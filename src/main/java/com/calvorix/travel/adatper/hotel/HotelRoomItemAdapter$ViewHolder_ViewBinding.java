/*
 * Connects a room row's ViewHolder to the eight views it uses. The constructor finds each view by
 * id in the inflated row and assigns it to the holder, and unbind nulls all eight plus the target
 * reference. A layout missing any of these ids makes construction fail, and calling unbind a
 * second time throws IllegalStateException.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelRoomItemAdapter.ViewHolder target;

  public HotelRoomItemAdapter$ViewHolder_ViewBinding(HotelRoomItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The recommend, price-info and tax-info layouts are held as plain Views; the other five are
    // also checked against their widget class.
    target.loRecommend = Utils.findRequiredView(source, R.id.loRecommend, "field 'loRecommend'");
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase, "field 'tvPurchase'", TextView.class);
    target.priceInfo = Utils.findRequiredView(source, R.id.loPriceInfo, "field 'priceInfo'");
    target.taxInfo = Utils.findRequiredView(source, R.id.loTaxInfo, "field 'taxInfo'");
  }

  @Override
  public void unbind() {
    HotelRoomItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loRecommend = null;
    target.tvRecommend = null;
    target.recyclerView = null;
    target.tvPrice = null;
    target.tvTax = null;
    target.tvPurchase = null;
    target.priceInfo = null;
    target.taxInfo = null;
  }
}
