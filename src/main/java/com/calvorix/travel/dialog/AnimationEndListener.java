/*
 * Dismisses the owner popup's dialog once its animation ends, but only when the owner's context is
 * an Activity that can still host the dialog.
 */
package com.calvorix.travel.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.os.Build;

final class AnimationEndListener implements Animator.AnimatorListener {
    private FilterPopup owner;

    AnimationEndListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if(this.owner.context != null && this.owner.context instanceof Activity) {
            // Activity.isDestroyed exists only from API 17, so older devices dismiss without that
            // check, swallow any failure and always drop the dialog reference.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    this.owner.dialog.dismiss();
                } catch (Exception e) {
                } finally {
                    this.owner.dialog = null;
                }
            } else if(!((Activity)this.owner.context).isDestroyed()) {
                this.owner.dialog.dismiss();
            }

        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }
}
