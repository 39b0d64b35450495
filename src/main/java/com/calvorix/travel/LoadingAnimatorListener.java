/*
 * Sets the package-visible loading field of the given HotelBookingFlow to false when the animation
 * ends. This also happens after a cancel, since onAnimationEnd follows cancellation too.
 */
package com.calvorix.travel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Clears the flow's loading flag when the loading animation ends.
 */
final class LoadingAnimatorListener extends AnimatorListenerAdapter {

    private HotelBookingFlow owner;

    LoadingAnimatorListener(HotelBookingFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.loading = false;
    }
}
