/*
 * ButterKnife.bind uses this class for a hotel list cell holder. It fills the image, name,
 * location, star and container fields from the inflated cell and nulls them on unbind, which may
 * run only once.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;
import com.calvorix.travel.widget.HotelStarView;

public class HotelDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelDetailListAdapter.ViewHolder target;

  public HotelDetailListAdapter$ViewHolder_ViewBinding(HotelDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgHotel = Utils.findRequiredViewAsType(source, R.id.imgHotel, "field 'imgHotel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // The field name starView differs from the id loStar; the id decides which view is found, and
    // the quoted field name only appears in the error message.
    target.starView = Utils.findRequiredViewAsType(source, R.id.loStar, "field 'starView'", HotelStarView.class);
    target.loContainer = Utils.findRequiredView(source, R.id.loContainer, "field 'loContainer'");
  }

  @Override
  public void unbind() {
    HotelDetailListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHotel = null;
    target.tvName = null;
    target.tvLocation = null;
    target.starView = null;
    target.loContainer = null;
  }
}
