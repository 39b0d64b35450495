/*
 * Connects HotelMapPreviewFragment2's fields to its inflated layout: the constructor looks up
 * cardView and mapContainer and wires clickView to onCardClick through a debouncing listener. Each
 * lookup is required, so a missing id fails in the constructor. unbind clears both fields and the
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelMapPreviewFragment2_ViewBinding implements Unbinder {
  private HotelMapPreviewFragment2 target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View clickView;

  public HotelMapPreviewFragment2_ViewBinding(final HotelMapPreviewFragment2 target, View source) {
    this.target = target;

    View view;
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clickView, "method 'onCardClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotelMapPreviewFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mContainer = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
