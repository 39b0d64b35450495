/*
 * Binds HotelDetailRoomFragment's RecyclerView from the inflated layout and clears that field
 * again on unbind.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomFragment_ViewBinding implements Unbinder {
  private HotelDetailRoomFragment target;

  public HotelDetailRoomFragment_ViewBinding(HotelDetailRoomFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotelDetailRoomFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
