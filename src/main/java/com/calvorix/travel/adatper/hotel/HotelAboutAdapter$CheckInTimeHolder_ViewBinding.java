/*
 * Connects a CheckInTimeHolder's fields to the views in its inflated row, and disconnects them on
 * unbind. The constructor looks up each id in source with ButterKnife's required lookups, which
 * fail rather than leave a field null. unbind drops this object's own reference first and then
 * nulls every field, so a binding can be released only once.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelAboutAdapter$CheckInTimeHolder_ViewBinding implements Unbinder {
  private HotelAboutAdapter.CheckInTimeHolder target;

  public HotelAboutAdapter$CheckInTimeHolder_ViewBinding(HotelAboutAdapter.CheckInTimeHolder target, View source) {
    this.target = target;

    target.tvCheckInTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckInTitle, "field 'tvCheckInTitle'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOutTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckOutTitle, "field 'tvCheckOutTitle'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOut'", TextView.class);
    // The two layout containers stay plain Views because the adapter only switches their
    // visibility.
    target.loCheckInCheckOut = Utils.findRequiredView(source, R.id.loCheckInCheckOut, "field 'loCheckInCheckOut'");
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    target.loWifi = Utils.findRequiredView(source, R.id.loWifi, "field 'loWifi'");
  }

  @Override
  public void unbind() {
    HotelAboutAdapter.CheckInTimeHolder target = this.target;
    // The earlier call already cleared target, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckInTitle = null;
    target.tvCheckIn = null;
    target.tvCheckOutTitle = null;
    target.tvCheckOut = null;
    target.loCheckInCheckOut = null;
    target.tvWifi = null;
    target.loWifi = null;
  }
}
