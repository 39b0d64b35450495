/*
 * A Runnable that redraws the passenger row, whose position comes from passing a new
 * CheckoutPassenger to indexOfItem.
 */
package com.calvorix.travel.fragment

import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger

internal class PassengerAddTask(private val fragment: AirCheckoutFragment) : Runnable {

  override fun run() {
    val adapter = fragment.getAdapter()
    adapter?.notifyItemChanged(this.fragment.indexOfItem(CheckoutPassenger()))
  }
}
