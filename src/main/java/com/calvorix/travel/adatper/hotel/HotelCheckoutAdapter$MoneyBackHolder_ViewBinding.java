/*
 * Looks up six views of a money-back holder by resource id inside a given root view and stores
 * them in the holder's fields, then clears those fields when unbind is called. The binding keeps
 * the holder in target from construction until unbind. Unbind may run only once: a second call
 * finds target already null and throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;
import com.calvorix.travel.view.CustomTextInputEditText;

public class HotelCheckoutAdapter$MoneyBackHolder_ViewBinding implements Unbinder {
  private HotelCheckoutAdapter.MoneyBackHolder target;

  public HotelCheckoutAdapter$MoneyBackHolder_ViewBinding(HotelCheckoutAdapter.MoneyBackHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if source has no view
    // with that id or the view is not of the requested class.
    target.tvMoneyBackTitle = Utils.findRequiredViewAsType(source, R.id.tvMoneyBackTitle, "field 'tvMoneyBackTitle'", TextView.class);
    target.tvMoneyBackMsg = Utils.findRequiredViewAsType(source, R.id.tvMoneyBackMsg, "field 'tvMoneyBackMsg'", TextView.class);
    target.tILMoneyBack = Utils.findRequiredViewAsType(source, R.id.tILMoneyBack, "field 'tILMoneyBack'", TextInputLayout.class);
    target.etMoneyBack = Utils.findRequiredViewAsType(source, R.id.etMoneyBack, "field 'etMoneyBack'", CustomTextInputEditText.class);
    // The clear layout is kept as a plain View, so no type check is made for it.
    target.loClearMoneyBack = Utils.findRequiredView(source, R.id.loClearMoneyBack, "field 'loClearMoneyBack'");
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelCheckoutAdapter.MoneyBackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyBackTitle = null;
    target.tvMoneyBackMsg = null;
    target.tILMoneyBack = null;
    target.etMoneyBack = null;
    target.loClearMoneyBack = null;
    target.imgCamera = null;
  }
}
