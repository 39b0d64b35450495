/*
 * Applies each animated integer height to a TextView's layout params and requests a layout, so the
 * view grows or shrinks frame by frame.
 */
package com.calvorix.travel.adatper.hotel;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private HotelRoomSuppAdapter adapter;
    private TextView view;

    HeightAnimatorListener(HotelRoomSuppAdapter adapter, TextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; float values
        // would throw ClassCastException at this cast.
        int aniHeight = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = aniHeight;
        view.requestLayout();
    }
}
