/*
 * Debounced click handler, built with the search fragment's view binding, that passes a tap on the
 * background and its view to onBackGroundClick.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackgroundClickListener extends DebouncingOnClickListener {
    private HotelDetailSearchFragment_ViewBinding viewBinding;
    private HotelDetailSearchFragment fragment;

    BackgroundClickListener(HotelDetailSearchFragment_ViewBinding viewBinding, HotelDetailSearchFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onBackGroundClick(view);
    }
}
