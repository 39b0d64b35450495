/*
 * Debounced click handler, built with the edit fragment's view binding, that passes a back tap and
 * its view to HotelDetailEditFragment.onBackClick.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    private HotelDetailEditFragment_ViewBinding viewBinding;
    private HotelDetailEditFragment fragment;

    BackClickListener(HotelDetailEditFragment_ViewBinding viewBinding, HotelDetailEditFragment fragment) {
        this.viewBinding = viewBinding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onBackClick(view);
    }
}
