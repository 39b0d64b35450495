/*
 * Redraws the contact row, found by passing a new empty CheckoutContact to findItemPosition.
 */
package com.calvorix.travel.viewholder

import com.calvorix.travel.api.DataObjectManager.CheckoutContact

internal class NotifyContactChangedRunnable(private val holder: CheckOutPassengerViewHolder) : Runnable {

    override fun run() {
        holder.adapter?.notifyItemChanged(holder.adapter.findItemPosition(CheckoutContact()))
    }
}
