/*
 * Forwards clicks on the map preview card to HotelMapPreviewFragment2.onCardClick. Because it
 * extends ButterKnife's DebouncingOnClickListener, repeated clicks in quick succession are
 * ignored, so the card action does not run twice.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HotelMapCardClickListener extends DebouncingOnClickListener {

    private HotelMapPreviewFragment2_ViewBinding binding;
    private HotelMapPreviewFragment2 fragment;

    HotelMapCardClickListener(HotelMapPreviewFragment2_ViewBinding hotelMapPreviewFragment2_ViewBinding, HotelMapPreviewFragment2 hotelMapPreviewFragment2) {
        this.binding = hotelMapPreviewFragment2_ViewBinding;
        this.fragment = hotelMapPreviewFragment2;
    }

    @Override
    public final void doClick(View view) {
        fragment.onCardClick(view);
    }
}
