package com.calvorix.travel.adatper.hotel;

import android.animation.Animator;
import android.widget.TextView;

import com.calvorix.travel.api.HotelDataObjectManager;

/**
 * Sets a TextView's line limit when an animation ends, based on comparing the int given at
 * construction with the item's expandTextHeight. The start, cancel and repeat callbacks do
 * nothing.
 */
final class MaxLinesAnimatorListener implements Animator.AnimatorListener {

    private HotelRoomSuppAdapter adapter;
    private TextView view;
    private int position;
    private HotelDataObjectManager.HotelRoomSuppItem item;

    MaxLinesAnimatorListener(HotelRoomSuppAdapter adapter, TextView view, int position, HotelDataObjectManager.HotelRoomSuppItem item) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
        this.item = item;
    }

    /**
     * For example, 240 against an expandTextHeight of 240 removes the line limit, while 60 against
     * 240 gives one line. Under the Animator contract, a cancelled animation still reaches
     * onAnimationEnd.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Show all lines once animated to the expanded height, otherwise a single line
        view.setMaxLines(position == item.expandTextHeight ? Integer.MAX_VALUE : 1);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {

    }
}
