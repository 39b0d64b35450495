package com.calvorix.travel;

import android.animation.Animator;

/**
 * Calls showLoading(false) with the listener, then turns off the original-price strike-through.
 */
final class AnimationEndRunnable implements Runnable {

    private HotelBookingFlow owner;
    private Animator.AnimatorListener listener;

    AnimationEndRunnable(HotelBookingFlow owner, Animator.AnimatorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        owner.host.showLoading(false, listener);
        owner.strikeThroughOriPriceDisplay(false);
    }
}
