/*
 * Binds the title, two ImageViews and the wrapper view of a HotelCheckoutAdapter.MethodHolder from
 * a root view, and clears those four fields in unbind, which may run only once.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelCheckoutAdapter$MethodHolder_ViewBinding implements Unbinder {
  private HotelCheckoutAdapter.MethodHolder target;

  public HotelCheckoutAdapter$MethodHolder_ViewBinding(HotelCheckoutAdapter.MethodHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if tvTitle is missing under source or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBtn = Utils.findRequiredViewAsType(source, R.id.imgBtn, "field 'imgBtn'", ImageView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // loWrapper is an untyped lookup that returns a plain View.
    target.loWrapper = Utils.findRequiredView(source, R.id.loWrapper, "field 'loWrapper'");
  }

  @Override
  public void unbind() {
    HotelCheckoutAdapter.MethodHolder target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBtn = null;
    target.imgLogo = null;
    target.loWrapper = null;
  }
}
