/*
 * Connects a FooterHolder to its tappable "more" layout and its arrow image. Both are found by id
 * in the row view at construction and cleared in unbind, which throws if it is called a second
 * time.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomFacilityAdapter$FooterHolder_ViewBinding implements Unbinder {
  private HotelRoomFacilityAdapter.FooterHolder target;

  public HotelRoomFacilityAdapter$FooterHolder_ViewBinding(HotelRoomFacilityAdapter.FooterHolder target,
      View source) {
    this.target = target;

    // loMore is kept as a plain View, so only its presence is checked and not its class.
    target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelRoomFacilityAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loMore = null;
    target.imgMore = null;
  }
}
