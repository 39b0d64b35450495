/*
 * Binds the coupon-entry widgets of a HotelCheckoutAdapter.CouponHolder from a root view and
 * releases them on unbind. It follows the same pattern as the other holder bindings: each lookup
 * is required, and unbind may run only once.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;
import com.calvorix.travel.view.CustomTextInputEditText;

public class HotelCheckoutAdapter$CouponHolder_ViewBinding implements Unbinder {
  private HotelCheckoutAdapter.CouponHolder target;

  public HotelCheckoutAdapter$CouponHolder_ViewBinding(HotelCheckoutAdapter.CouponHolder target,
      View source) {
    this.target = target;

    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tvCouponTitle, "field 'tvCouponTitle'", TextView.class);
    target.tILCoupon = Utils.findRequiredViewAsType(source, R.id.tILCoupon, "field 'tILCoupon'", TextInputLayout.class);
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.etCoupon, "field 'etCoupon'", CustomTextInputEditText.class);
    // loClearCoupon, loBlockView and loEdit are looked up without a type, so they stay plain View
    // references.
    target.loClearCoupon = Utils.findRequiredView(source, R.id.loClearCoupon, "field 'loClearCoupon'");
    target.loBlockView = Utils.findRequiredView(source, R.id.loBlockView, "field 'loBlockView'");
    target.loEdit = Utils.findRequiredView(source, R.id.loEdit, "field 'loEdit'");
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, and the throw makes a repeated call fail loudly
    // instead of passing silently.
    HotelCheckoutAdapter.CouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the seven views once the binding is
    // released.
    target.tvCouponTitle = null;
    target.tILCoupon = null;
    target.etCoupon = null;
    target.loClearCoupon = null;
    target.loBlockView = null;
    target.loEdit = null;
    target.tvApply = null;
  }
}
