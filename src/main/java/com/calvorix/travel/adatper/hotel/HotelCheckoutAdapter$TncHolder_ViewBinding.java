/*
 * Binds four views of a holder, a terms view and an email-receive view each with its text, from a
 * root view and nulls them on unbind. Unbind is allowed once per binding.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelCheckoutAdapter$TncHolder_ViewBinding implements Unbinder {
  private HotelCheckoutAdapter.TncHolder target;

  public HotelCheckoutAdapter$TncHolder_ViewBinding(HotelCheckoutAdapter.TncHolder target,
      View source) {
    this.target = target;

    // loTnc and loEmailReceive are taken as plain Views with no type check, while tvTnc and
    // tvEmailReceive must be TextViews or the lookup throws.
    target.loTnc = Utils.findRequiredView(source, R.id.loTnc, "field 'loTnc'");
    target.tvTnc = Utils.findRequiredViewAsType(source, R.id.tvTnc, "field 'tvTnc'", TextView.class);
    target.loEmailReceive = Utils.findRequiredView(source, R.id.loEmailReceive, "field 'loEmailReceive'");
    target.tvEmailReceive = Utils.findRequiredViewAsType(source, R.id.tvEmailReceive, "field 'tvEmailReceive'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelCheckoutAdapter.TncHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loTnc = null;
    target.tvTnc = null;
    target.loEmailReceive = null;
    target.tvEmailReceive = null;
  }
}
