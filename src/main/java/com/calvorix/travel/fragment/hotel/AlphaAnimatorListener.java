/*
 * Turns each frame of an integer animation into the alpha of a black background on the fragment's
 * stubView, so that view fades between clear and opaque black.
 */
package com.calvorix.travel.fragment.hotel;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private HotelCityFragment s;

    AlphaAnimatorListener(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does, and each value is used as
        // alpha, which ColorUtils accepts only in 0..255.
        int value = (int) animation.getAnimatedValue();

        int color = Color.BLACK;
        color = ColorUtils.setAlphaComponent(color, value);
        s.stubView.setBackgroundColor(color);
    }
}
