/*
 * Connects a DescriptionHolder's hotel title, description, show-more label, arrow icon and
 * show-more container to the views in its row. The constructor does the lookups with ButterKnife's
 * required calls. unbind clears the holder reference and then every field, so a second call
 * throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelAboutAdapter$DescriptionHolder_ViewBinding implements Unbinder {
  private HotelAboutAdapter.DescriptionHolder target;

  public HotelAboutAdapter$DescriptionHolder_ViewBinding(HotelAboutAdapter.DescriptionHolder target, View source) {
    this.target = target;

    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tvHotel, "field 'tvHotel'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelAboutAdapter.DescriptionHolder target = this.target;
    // A null target means unbind already ran, so this call fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotel = null;
    target.tvDescription = null;
    target.tvMore = null;
    target.loMore = null;
    target.imgMore = null;
  }
}
