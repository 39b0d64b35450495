/*
 * Debounced click handler, built with the search fragment's view binding, that passes a tap on the
 * dates and its view to onDateClick.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DateClickListener extends DebouncingOnClickListener {
    private HotelDetailSearchFragment_ViewBinding viewBinding;
    private HotelDetailSearchFragment fragment;

    DateClickListener(HotelDetailSearchFragment_ViewBinding viewBinding, HotelDetailSearchFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onDateClick(view);
    }
}
