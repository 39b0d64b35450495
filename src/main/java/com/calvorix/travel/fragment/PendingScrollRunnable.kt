/*
 * Scrolls the checkout list so that the row at getValidateErrorIndex sits at the very top, reading
 * the index when it runs. It does nothing when the fragment has no view.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.calvorix.travel.R

/**
 * Posted after a failed validation pass: brings the first failing row to the top of the list.
 */
internal class PendingScrollRunnable(private val fragment: AirCheckoutFragment) : Runnable {
  override fun run() {
    val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(fragment.getValidateErrorIndex(), 0)
  }
}
