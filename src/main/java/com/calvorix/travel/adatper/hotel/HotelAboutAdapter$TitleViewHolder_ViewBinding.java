/*
 * Connects a TitleViewHolder's single title text view to its row, and clears it once on unbind; a
 * repeated unbind throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelAboutAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private HotelAboutAdapter.TitleViewHolder target;

  public HotelAboutAdapter$TitleViewHolder_ViewBinding(HotelAboutAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelAboutAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
