/*
 * Binds the single message TextView of an empty-state holder from a root view and releases it on
 * unbind, which throws if called a second time.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HotelDetailListAdapter.EmptyViewHolder target;

  public HotelDetailListAdapter$EmptyViewHolder_ViewBinding(HotelDetailListAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException when source has no tvEmpty view or that view is not a TextView.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelDetailListAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
  }
}
