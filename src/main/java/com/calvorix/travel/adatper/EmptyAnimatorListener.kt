/*
 * Implements every Animator.AnimatorListener callback as a no-op, so attaching it to the coupon
 * highlight animation changes nothing about how the animation runs.
 */
package com.calvorix.travel.adatper

import android.animation.Animator

class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
