/*
 * Binds HotelSimilarListFragment's mRecyclerView to the recyclerView view in the inflated layout
 * and clears it again in unbind. The lookup fails at once when the id is missing, and a second
 * unbind throws IllegalStateException.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelSimilarListFragment_ViewBinding implements Unbinder {
  private HotelSimilarListFragment target;

  public HotelSimilarListFragment_ViewBinding(HotelSimilarListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotelSimilarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
