/*
 * Debounced click handler that sends each accepted click to the fragment's onDateClick.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DateClickListener2 extends DebouncingOnClickListener {
  private HotelDetailEditFragment_ViewBinding binding;
  private HotelDetailEditFragment fragment;

  DateClickListener2(HotelDetailEditFragment_ViewBinding binding, HotelDetailEditFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    // Rapid repeat taps are filtered out by the ButterKnife base class before this call, so the
    // date handler runs once per burst.
    fragment.onDateClick(view);
  }
}
