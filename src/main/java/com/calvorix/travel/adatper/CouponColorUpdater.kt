/*
 * Copies each animated ARGB value into the text colour of the holder's coupon message and fee
 * views; animatedValue is cast to Int, so the animator must yield integers.
 */
package com.calvorix.travel.adatper

import android.animation.ValueAnimator
import android.widget.TextView
import com.calvorix.travel.R

internal class CouponColorUpdater(private val holder: CheckoutPriceViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        holder.itemView.findViewById<TextView>(R.id.tvCouponMessage).setTextColor(animator.animatedValue as Int)
        holder.itemView.findViewById<TextView>(R.id.tvCouponFee).setTextColor(animator.animatedValue as Int)
    }
}
