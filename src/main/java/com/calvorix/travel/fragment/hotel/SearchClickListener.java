/*
 * Debounced click handler, built with the search fragment's view binding, that passes a tap on
 * search and its view to onSearchClick.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchClickListener extends DebouncingOnClickListener {
    private HotelDetailSearchFragment_ViewBinding viewBinding;
    private HotelDetailSearchFragment fragment;

    SearchClickListener(HotelDetailSearchFragment_ViewBinding viewBinding, HotelDetailSearchFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onSearchClick(view);
    }
}
