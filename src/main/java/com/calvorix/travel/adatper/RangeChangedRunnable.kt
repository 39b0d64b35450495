/*
 * Tells the adapter that a fixed range of items changed, so it can run this later, for example
 * from a post call.
 */
package com.calvorix.travel.adatper

internal class RangeChangedRunnable(
    private val adapter: CheckoutAdapter,
    private val positionStart: Int,
    private val itemCount: Int
) : Runnable {

    override fun run() {
        adapter.notifyItemRangeChanged(positionStart, itemCount)
    }
}
