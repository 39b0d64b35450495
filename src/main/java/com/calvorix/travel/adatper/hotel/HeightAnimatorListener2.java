/*
 * Sets each animated value as the view's layout height in pixels and requests a new layout, so the
 * view resizes frame by frame.
 */
package com.calvorix.travel.adatper.hotel;

import android.animation.ValueAnimator;
import android.view.View;

final class HeightAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    private HotelRoomSuppAdapter adapter;
    private View view;
    HeightAnimatorListener2(HotelRoomSuppAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as with ofInt.
        int value = (Integer) animation.getAnimatedValue();
        view.getLayoutParams().height = value;
        view.requestLayout();
    }
}
