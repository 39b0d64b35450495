/*
 * A delayed step that sets the adapter's insurance-checked flag and redraws the row at the given
 * position.
 */
package com.calvorix.travel.fragment

internal class InsuranceScrollTask internal constructor(private val owner: InsurancePopupCallback, private val position: Int) : Runnable {
    override fun run() {
        owner.fragment.getAdapter()?.insuranceChecked = true
        owner.fragment.getAdapter()?.notifyItemChanged(position)
    }
}
