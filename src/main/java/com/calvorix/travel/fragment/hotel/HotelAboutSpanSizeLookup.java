/*
 * Sets grid spans for the hotel about list: positions whose adapter view type is 1 take one span
 * and all others take two.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.GridLayoutManager;

final class HotelAboutSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HotelAboutFragment aboutFragment;

    HotelAboutSpanSizeLookup(HotelAboutFragment fragment) {
        this.aboutFragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // Until the fragment has an adapter, every position spans 2.
        return (aboutFragment.adapter != null &&
                aboutFragment.adapter.getItemViewType(position) == 1) ? 1 : 2;
    }
}
