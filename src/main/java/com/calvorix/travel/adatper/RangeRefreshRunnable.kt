/*
 * Marks items changed in the adapter, starting at its scrollTarget position. The item count is the
 * full size of AppConfig.checkoutItems, not the number of items left after scrollTarget.
 */
package com.calvorix.travel.adatper

import com.calvorix.travel.AppConfig

internal class RangeRefreshRunnable(
    private val adapter: CheckoutAdapter
) : Runnable {

    override fun run() {
        adapter.notifyItemRangeChanged(adapter.scrollTarget, AppConfig.checkoutItems.size)
    }
}
