/*
 * Binds the single message text view of a terms row onto a TncHolder and clears it again on
 * unbind. The lookup fails if the row layout has no TextView with the tvMessage id.
 */
package com.calvorix.travel.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class LandingFragmentActivity$CouponAdapter$TncHolder_ViewBinding implements Unbinder {
  private LandingFragmentActivity.CouponAdapter.TncHolder target;

  public LandingFragmentActivity$CouponAdapter$TncHolder_ViewBinding(LandingFragmentActivity.CouponAdapter.TncHolder target,
      View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    LandingFragmentActivity.CouponAdapter.TncHolder target = this.target;
    // target is cleared before the field, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
  }
}
