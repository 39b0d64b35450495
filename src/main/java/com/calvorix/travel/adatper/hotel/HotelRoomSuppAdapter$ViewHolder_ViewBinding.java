/*
 * Finds each view of one supplementary-room row by id and assigns it to the matching holder field.
 * unbind nulls every one of those fields again.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomSuppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelRoomSuppAdapter.ViewHolder target;

  public HotelRoomSuppAdapter$ViewHolder_ViewBinding(HotelRoomSuppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name goes into that message.
    target.imgSupp = Utils.findRequiredViewAsType(source, R.id.imgSupp, "field 'imgSupp'", ImageView.class);
    target.tvSupp = Utils.findRequiredViewAsType(source, R.id.tvSupp, "field 'tvSupp'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moreRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    // loMore is looked up as a plain View, so it gets no type check.
    target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
  }

  @Override
  public void unbind() {
    HotelRoomSuppAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSupp = null;
    target.tvSupp = null;
    target.tvDetails = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.imgMore = null;
    target.loMore = null;
  }
}
