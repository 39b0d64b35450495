/*
 * Recolors the apply button's background on each animation frame. The animated value is cast to
 * Int because CouponViewHolder drives it with an ArgbEvaluator over color ints.
 */
package com.calvorix.travel.adatper

import android.animation.ValueAnimator
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R

class ApplyColorUpdater(private val holder: CouponViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        AppUtils.setDrawableColor((holder.itemView.findViewById(R.id.tvApply) as TextView).background, animation?.animatedValue as Int)
    }
}
