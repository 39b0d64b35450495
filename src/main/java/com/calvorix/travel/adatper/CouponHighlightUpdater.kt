/*
 * Copies each animated ARGB value into the background of the holder's coupon message row, skipping
 * the frame when that view is not found.
 */
package com.calvorix.travel.adatper

import android.animation.ValueAnimator
import android.widget.RelativeLayout
import com.calvorix.travel.R

internal class CouponHighlightUpdater(private val holder: CheckoutPriceViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val win = holder.itemView.findViewById<RelativeLayout>(R.id.loCouponMessage)
        if (win != null) {
            win.setBackgroundColor(animator.animatedValue as Int)
        }
    }
}
