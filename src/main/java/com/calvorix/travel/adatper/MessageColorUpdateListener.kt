/*
 * Applies each animated ARGB value to the insurance message text, fading it between the animator's
 * start and end colors.
 */
package com.calvorix.travel.adatper

import android.animation.ValueAnimator
import android.widget.TextView
import com.calvorix.travel.R

internal class MessageColorUpdateListener(private val holder: InsuranceViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        holder.itemView.findViewById<TextView>(R.id.tvInsuranceMessage).setTextColor(animator.animatedValue as Int)
    }

}
