/*
 * ButterKnife's binder for RoomPriceHolder, created when the holder's constructor calls
 * ButterKnife.bind. The constructor looks up each id in the row view and writes the view into the
 * matching holder field. unbind drops the binder's own reference to the holder before it clears
 * the fields.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

/**
 * Binds the four price-row TextViews. unbind nulls them.
 */
public class RoomPriceHolder_ViewBinding implements Unbinder {
  private RoomPriceHolder target;

  public RoomPriceHolder_ViewBinding(RoomPriceHolder target,
      View source) {
    this.target = target;

    // Every lookup is typed as TextView, so a view with the same id but another class throws here.
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    // The quoted field names appear only in the exception message when a lookup fails.
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tvRoomPrice, "field 'tvRoomPrice'", TextView.class);
    target.tvGuestNoTitle = Utils.findRequiredViewAsType(source, R.id.tvGuestNoTitle, "field 'tvGuestNoTitle'", TextView.class);
    target.tvGuestNo = Utils.findRequiredViewAsType(source, R.id.tvGuestNo, "field 'tvGuestNo'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomPriceHolder target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.tvRoomTitle = null;
    target.tvRoomPrice = null;
    target.tvGuestNoTitle = null;
    target.tvGuestNo = null;
  }
}
