package com.calvorix.travel;

import android.animation.Animator;

/**
 * Calls showLoading(false) with the listener, then clears delayPending so a later hide can queue
 * its end runnable again.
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
        owner.delayPending = false;
    }
}
