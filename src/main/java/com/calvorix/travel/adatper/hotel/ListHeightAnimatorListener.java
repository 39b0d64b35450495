/*
 * End listener for a nested list's height animation. The expand flag is fixed when the listener is
 * made, so each instance serves one direction only.
 */
package com.calvorix.travel.adatper.hotel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the more list once its collapse animation ends; an expanded list keeps its animated
 * height.
 */
final class ListHeightAnimatorListener extends AnimatorListenerAdapter {
    private HotelRoomSuppAdapter adapter;
    private boolean expand;
    private View view;
    ListHeightAnimatorListener(HotelRoomSuppAdapter adapter, boolean expand, View view) {
        this.adapter = adapter;
        this.expand = expand;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancel, so a cancelled collapse still hides the view.
        if (!expand) {
            view.setVisibility(View.GONE);
        }
    }
}
