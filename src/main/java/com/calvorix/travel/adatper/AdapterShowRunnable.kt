/*
 * Turns change animations back on in the checkout adapter when the runnable runs.
 */
package com.calvorix.travel.adatper

internal class AdapterShowRunnable(
    private val adapter: CheckoutAdapter
) : Runnable {
    override fun run() {
        adapter.setChangeAnimationsEnabled(true)
    }
}
