/*
 * One listener is made per fade, with visible fixed at construction. After a fade-in it resumes
 * the flow's task; after a fade-out it clears loading.
 */
package com.calvorix.travel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hears the loading overlay's fade. Once the overlay is fully shown, the flow's built request is
 * sent; once it is hidden, the flow is no longer loading.
 */
final class LoadingVisibilityListener extends AnimatorListenerAdapter {

    private HotelBookingFlow owner;
    private boolean visible;

    LoadingVisibilityListener(HotelBookingFlow owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after a cancelled animation, so a cancelled fade-in still
        // resumes the task.
        if (visible) {
            owner.resumeCurrentTask();
        } else {
            owner.loading = false;
        }
    }
}
