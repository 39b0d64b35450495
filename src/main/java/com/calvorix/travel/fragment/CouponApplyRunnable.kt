/*
 * Scrolls the fragment's list to the coupon row, reading the index only when it runs.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import com.calvorix.travel.R

/**
 * Posted to the list once a coupon is applied: brings the coupon row, now showing the applied
 * coupon, into view.
 */
internal class CouponApplyRunnable(private val callback: CouponApplyCallback) : Runnable {
  override fun run() {
    // Does nothing once the fragment has no view, for example when it was closed before the post
    // ran.
    val recyclerView = callback.fragment.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
    recyclerView.scrollToPosition(callback.fragment.getCouponIndex())
  }
}
