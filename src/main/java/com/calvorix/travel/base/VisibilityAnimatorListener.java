/*
 * Animator listener that passes every callback to an optional wrapped listener first, and keeps
 * the host's animating flag, setting it on start and clearing it on end.
 */
package com.calvorix.travel.base;

import android.animation.Animator;
import android.view.View;

final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    private BaseFragmentActivity host;
    private Animator.AnimatorListener wrappedListener;
    private boolean hideOnEnd;

    VisibilityAnimatorListener(BaseFragmentActivity baseFragmentActivity, Animator.AnimatorListener animatorListener, boolean z) {
        this.host = baseFragmentActivity;
        this.wrappedListener = animatorListener;
        this.hideOnEnd = z;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onAnimationEnd(animation);
        }
        // Cancel leaves the flag alone; it is still cleared because Android's Animator calls
        // onAnimationEnd after onAnimationCancel.
        this.host.animating = false;
        // When hideOnEnd is false, the host's hotelSearchingView is hidden once the animation
        // ends; when it is true, that view is left unchanged.
        if (!this.hideOnEnd) {
            ((BaseFragmentActivity) this.host).hotelSearchingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onAnimationStart(animation);
        }
        this.host.animating = true;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        if (this.wrappedListener != null) {
            this.wrappedListener.onAnimationRepeat(animation);
        }
    }
}
