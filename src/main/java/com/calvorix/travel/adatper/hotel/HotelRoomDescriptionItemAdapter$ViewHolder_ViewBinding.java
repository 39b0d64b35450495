/*
 * Attaches a room description cell's image and two text views to a ViewHolder through ButterKnife
 * at construction, and unbind later nulls those fields so the holder no longer points at the
 * views.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescriptionItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotelRoomDescriptionItemAdapter.ViewHolder target;

  public HotelRoomDescriptionItemAdapter$ViewHolder_ViewBinding(HotelRoomDescriptionItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids must exist in the room cell layout and match the expected widget classes, or binding
    // fails here with the field name in the message.
    target.imgRoom = Utils.findRequiredViewAsType(source, R.id.imgRoom, "field 'imgRoom'", ImageView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvRoomDescription = Utils.findRequiredViewAsType(source, R.id.tvRoomDescription, "field 'tvRoomDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelRoomDescriptionItemAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRoom = null;
    target.tvRoom = null;
    target.tvRoomDescription = null;
  }
}
