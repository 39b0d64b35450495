/*
 * Applies each animated value as the black alpha of the search fragment's background and dismisses
 * the fragment when the value reaches 0.
 */
package com.calvorix.travel.fragment.hotel;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

final class DimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private HotelDetailSearchFragment fragment;

    DimAnimatorListener(HotelDetailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        fragment.mBackground.setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK,
                (int) animation.getAnimatedValue()));
        // The animator must produce Integer values, since both casts unbox to int. Only exactly 0
        // clears animating before dismiss.
        if ((int) animation.getAnimatedValue() != 0) {
            return;
        }
        fragment.animating = false;
        fragment.dismiss();
    }
}
