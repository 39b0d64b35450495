/*
 * A one-shot pre-draw hook: it removes itself, shows the coupon dialog and returns false, which
 * cancels the current drawing pass.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.ViewTreeObserver
import com.calvorix.travel.R

class PreDrawScrollListener internal constructor(private val fragment: AirCheckoutFragment) : ViewTreeObserver.OnPreDrawListener {
  override fun onPreDraw(): Boolean {
    val recyclerView = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
    // The listener is taken off this RecyclerView's observer, so it must have been added there for
    // the removal to take effect.
    recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
    fragment.showCouponDialog()
    return false
  }
}
