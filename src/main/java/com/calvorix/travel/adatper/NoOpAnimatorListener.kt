/*
 * All four callbacks are empty, for animations that need a listener object but no reaction.
 */
package com.calvorix.travel.adatper

import android.animation.Animator

class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator?) {

    }

    override fun onAnimationEnd(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator?) {

    }
}
