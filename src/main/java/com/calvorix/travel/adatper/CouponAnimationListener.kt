/*
 * Acts only when an animation ends, setting the holder's coupon message and coupon fee texts to
 * the red colour resolved through the adapter's context; the start, repeat and cancel callbacks
 * are empty.
 */
package com.calvorix.travel.adatper

import android.animation.Animator
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.calvorix.travel.R

class CouponAnimationListener(private val holder: CheckoutPriceViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator?) {

    }

    override fun onAnimationEnd(animator: Animator) {
        holder.itemView.findViewById<TextView>(R.id.tvCouponMessage).setTextColor(ContextCompat.getColor(holder.owner.context, R.color.Red))
        holder.itemView.findViewById<TextView>(R.id.tvCouponFee).setTextColor(ContextCompat.getColor(holder.owner.context, R.color.Red))
    }

    override fun onAnimationCancel(animator: Animator?) {

    }
}
