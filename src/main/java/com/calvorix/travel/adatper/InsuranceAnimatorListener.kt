/*
 * Clears the adapter's keyboardShown flag when the message color animation ends, so later
 * updateMessageColor calls set the color directly; the other callbacks do nothing.
 */
package com.calvorix.travel.adatper

import android.animation.Animator

class InsuranceAnimatorListener(private val holder: InsuranceViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator) {
        holder.adapter.keyboardShown = false
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}
