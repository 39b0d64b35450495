/*
 * Binds the seven views of a coupon content row onto a ContentHolder and later clears them. The
 * constructor looks up each view by id in the row's source view and assigns it to the holder's
 * field. unbind releases them and may run only once.
 */
package com.calvorix.travel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class LandingFragmentActivity$CouponAdapter$ContentHolder_ViewBinding implements Unbinder {
  private LandingFragmentActivity.CouponAdapter.ContentHolder target;

  public LandingFragmentActivity$CouponAdapter$ContentHolder_ViewBinding(LandingFragmentActivity.CouponAdapter.ContentHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is missing from the inflated layout or the
    // view has a different type, so the row layout must hold all seven ids.
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tvMessage1, "field 'tvMessage1'", TextView.class);
    target.tvMessage2 = Utils.findRequiredViewAsType(source, R.id.tvMessage2, "field 'tvMessage2'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // loTncTitle is fetched as a plain View with no cast, so any view type under that id is
    // accepted.
    target.loTncTitle = Utils.findRequiredView(source, R.id.loTncTitle, "field 'loTncTitle'");
    target.tvTncTitle = Utils.findRequiredViewAsType(source, R.id.tvTncTitle, "field 'tvTncTitle'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    LandingFragmentActivity.CouponAdapter.ContentHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage1 = null;
    target.tvMessage2 = null;
    target.tvCoupon = null;
    target.tvDescription = null;
    target.loTncTitle = null;
    target.tvTncTitle = null;
    target.imgArrow = null;
  }
}
