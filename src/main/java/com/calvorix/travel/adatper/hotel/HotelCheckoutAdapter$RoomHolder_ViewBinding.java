/*
 * Fills the thirteen view fields of a room holder from a root view and nulls them again on unbind.
 * The fields are a room title, a gender input with its error row, and family and given name
 * inputs, each with a clear layout. Unbind clears target before nulling the fields, so a repeated
 * call throws instead of running twice.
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

public class HotelCheckoutAdapter$RoomHolder_ViewBinding implements Unbinder {
  private HotelCheckoutAdapter.RoomHolder target;

  public HotelCheckoutAdapter$RoomHolder_ViewBinding(HotelCheckoutAdapter.RoomHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing or mistyped view, which throws
    // IllegalStateException and leaves the later fields unset.
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.loGenderError = Utils.findRequiredView(source, R.id.loGenderError, "field 'loGenderError'");
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tvGenderTitle, "field 'tvGenderTitle'", TextView.class);
    // The gender field is a CustomEditText, while the name fields are CustomTextInputEditText
    // inside a TextInputLayout; the requested class must match the view in the layout or the type
    // check fails.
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
  }

  @Override
  public void unbind() {
    HotelCheckoutAdapter.RoomHolder target = this.target;
    // A second unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomTitle = null;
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
  }
}
