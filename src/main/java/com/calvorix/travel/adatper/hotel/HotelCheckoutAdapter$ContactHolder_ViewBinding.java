/*
 * Wires the contact-form widgets of a HotelCheckoutAdapter.ContactHolder to views found by id
 * under a given root view, and later releases them. The constructor looks up each view through
 * ButterKnife's Utils and writes it straight into the holder's fields. unbind reverses this by
 * nulling the same fields. One instance binds exactly one holder, so unbind may run once after
 * construction; a second call throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;
import com.calvorix.travel.view.CustomEditText;
import com.calvorix.travel.view.CustomTextInputEditText;

public class HotelCheckoutAdapter$ContactHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. The constructor sets it, and unbind clears it to null,
   * which also serves as the marker that the binding is already released.
   */
  private HotelCheckoutAdapter.ContactHolder target;

  /**
   * source is the root searched for every id below, and it must contain all of them because each
   * lookup is required.
   */
  public HotelCheckoutAdapter$ContactHolder_ViewBinding(HotelCheckoutAdapter.ContactHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting the field text passed here, when
    // the id is absent under source or the view is not of the stated class. Lookups run in order,
    // so a failure leaves the earlier fields set and the later ones untouched.
    target.tvContactTitle = Utils.findRequiredViewAsType(source, R.id.tvContactTitle, "field 'tvContactTitle'", TextView.class);
    // Untyped lookups like this one return a plain View, so the holder field only offers View
    // methods.
    target.loGenderError = Utils.findRequiredView(source, R.id.loGenderError, "field 'loGenderError'");
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tvGenderTitle, "field 'tvGenderTitle'", TextView.class);
    // Gender here and the extension below are CustomEditText rather than CustomTextInputEditText,
    // and no TextInputLayout is bound for either.
    target.etGender = Utils.findRequiredViewAsType(source, R.id.etGender, "field 'etGender'", CustomEditText.class);
    target.tvGenderError = Utils.findRequiredViewAsType(source, R.id.tvGenderError, "field 'tvGenderError'", TextView.class);
    target.tvFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tvFamilyTitle, "field 'tvFamilyTitle'", TextView.class);
    target.tILFamily = Utils.findRequiredViewAsType(source, R.id.tILFamily, "field 'tILFamily'", TextInputLayout.class);
    target.etFamily = Utils.findRequiredViewAsType(source, R.id.etFamily, "field 'etFamily'", CustomTextInputEditText.class);
    target.loClearFamily = Utils.findRequiredView(source, R.id.loClearFamily, "field 'loClearFamily'");
    target.tvGivenTitle = Utils.findRequiredViewAsType(source, R.id.tvGivenTitle, "field 'tvGivenTitle'", TextView.class);
    target.tILGiven = Utils.findRequiredViewAsType(source, R.id.tILGiven, "field 'tILGiven'", TextInputLayout.class);
    target.etGiven = Utils.findRequiredViewAsType(source, R.id.etGiven, "field 'etGiven'", CustomTextInputEditText.class);
    target.loClearGiven = Utils.findRequiredView(source, R.id.loClearGiven, "field 'loClearGiven'");
    target.tvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tvMobileTitle, "field 'tvMobileTitle'", TextView.class);
    target.etExt = Utils.findRequiredViewAsType(source, R.id.etExt, "field 'etExt'", CustomEditText.class);
    target.tILMobile = Utils.findRequiredViewAsType(source, R.id.tILMobile, "field 'tILMobile'", TextInputLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", CustomTextInputEditText.class);
    target.loClearMobile = Utils.findRequiredView(source, R.id.loClearMobile, "field 'loClearMobile'");
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailTitle, "field 'tvEmailTitle'", TextView.class);
    target.tILEmail = Utils.findRequiredViewAsType(source, R.id.tILEmail, "field 'tILEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", CustomTextInputEditText.class);
    target.loClearEmail = Utils.findRequiredView(source, R.id.loClearEmail, "field 'loClearEmail'");
  }

  @Override
  public void unbind() {
    // Copies the holder into a local before the field is cleared, so the nulling below can still
    // reach it.
    HotelCheckoutAdapter.ContactHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the widget fields, so a repeated unbind fails at the null check
    // above instead of running again.
    this.target = null;

    // Nulls exactly the fields the constructor assigned; a field added to one list must also be
    // added to the other.
    target.tvContactTitle = null;
    target.loGenderError = null;
    target.tvGenderTitle = null;
    target.etGender = null;
    target.tvGenderError = null;
    target.tvFamilyTitle = null;
    target.tILFamily = null;
    target.etFamily = null;
    target.loClearFamily = null;
    target.tvGivenTitle = null;
    target.tILGiven = null;
    target.etGiven = null;
    target.loClearGiven = null;
    target.tvMobileTitle = null;
    target.etExt = null;
    target.tILMobile = null;
    target.etMobile = null;
    target.loClearMobile = null;
    target.tvEmailTitle = null;
    target.tILEmail = null;
    target.etEmail = null;
    target.loClearEmail = null;
  }
}
