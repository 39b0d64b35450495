/*
 * Connects a FacilityViewHolder to its icon and text views. The constructor finds both views by id
 * in the row view and stores them on the holder, and unbind clears them again. unbind may run only
 * once per binding.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomFacilityAdapter$FacilityViewHolder_ViewBinding implements Unbinder {
  private HotelRoomFacilityAdapter.FacilityViewHolder target;

  public HotelRoomFacilityAdapter$FacilityViewHolder_ViewBinding(HotelRoomFacilityAdapter.FacilityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or holds another
    // view class there.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imageIcon'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelRoomFacilityAdapter.FacilityViewHolder target = this.target;
    // Because target is cleared first, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textView = null;
  }
}
