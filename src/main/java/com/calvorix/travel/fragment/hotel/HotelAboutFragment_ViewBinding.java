/*
 * Binds the recyclerView view into mRecyclerView when constructed and fails if the layout lacks
 * it. unbind clears the field and the target reference, and a second unbind throws
 * IllegalStateException.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelAboutFragment_ViewBinding implements Unbinder {
  private HotelAboutFragment target;

  public HotelAboutFragment_ViewBinding(HotelAboutFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotelAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
