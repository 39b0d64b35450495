/*
 * Attaches the more cell's views to a MoreViewHolder through ButterKnife: the constructor looks up
 * the nested RecyclerView, the clickable layout and the arrow image in the inflated view and
 * stores them on the holder, and unbind later clears all three fields.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescriptionItemAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private HotelRoomDescriptionItemAdapter.MoreViewHolder target;

  public HotelRoomDescriptionItemAdapter$MoreViewHolder_ViewBinding(HotelRoomDescriptionItemAdapter.MoreViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at once with the quoted field name if the id is missing from the
    // layout, instead of leaving a null field.
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.moreView, "field 'rvMore'", RecyclerView.class);
    target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelRoomDescriptionItemAdapter.MoreViewHolder target = this.target;
    // A second unbind call ends here, because the first call sets target to null before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMore = null;
    target.loMore = null;
    target.imgMore = null;
  }
}
