/*
 * One-shot layout listener: on the first layout change it unregisters, marks the footer as laid
 * out and sets up the list decoration.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

/**
 * Adds the checkout list's item decoration once the footer has been laid out, then stops
 * listening; footerLayoutState 1 lets later view creations add it straight away.
 */
final class FooterLayoutListener implements View.OnLayoutChangeListener {
    private HotelCheckoutRevampFragment fragment;

    FooterLayoutListener(HotelCheckoutRevampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first, so later layouts of the footer never run the setup again.
        v.removeOnLayoutChangeListener(this);
        fragment.footerLayoutState = 1;
        fragment.setupItemDecoration();
    }
}
