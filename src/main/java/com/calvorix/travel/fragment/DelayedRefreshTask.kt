/*
 * A Runnable that sets the scroll-pending flag before showing the summary dialog.
 */
package com.calvorix.travel.fragment

internal class DelayedRefreshTask(private val fragment: AirCheckoutFragment) : Runnable {

  override fun run() {
    this.fragment.setScrollPendingFlag(true)
    this.fragment.showSummaryDialog()
  }
}
