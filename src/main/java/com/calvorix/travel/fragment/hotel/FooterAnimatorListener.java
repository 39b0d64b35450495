/*
 * Applies the visibility chosen when the fade was started to the purchase button, but only at the
 * fade's end, so during the fade the button keeps its earlier state.
 */
package com.calvorix.travel.fragment.hotel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * At the end of the footer fade, the purchase button takes clicks only when the footer is shown.
 */
final class FooterAnimatorListener extends AnimatorListenerAdapter {
    private HotelCheckoutRevampFragment fragment;
    private boolean visible;

    FooterAnimatorListener(HotelCheckoutRevampFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Enabled and clickable are set together, so look and touch match.
        fragment.mTvPurchase.setEnabled(visible);
        fragment.mTvPurchase.setClickable(visible);
    }
}
