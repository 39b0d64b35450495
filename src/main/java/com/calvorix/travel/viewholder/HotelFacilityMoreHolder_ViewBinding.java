/*
 * ButterKnife binding for HotelFacilityMoreHolder: the constructor looks up three views by id and
 * assigns them to the holder, and unbind clears those fields again.
 */
package com.calvorix.travel.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelFacilityMoreHolder_ViewBinding implements Unbinder {
  private HotelFacilityMoreHolder target;

  public HotelFacilityMoreHolder_ViewBinding(HotelFacilityMoreHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the view is absent from the
    // source layout, so a missing id fails at bind time, not at first use.
    target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moreView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotelFacilityMoreHolder target = this.target;
    // A second unbind call finds target already null and throws, because the first call cleared
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loMore = null;
    target.imgMore = null;
    target.recyclerView = null;
  }
}
