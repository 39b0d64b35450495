/*
 * Switches a passenger into or out of full-name mode and clears the given name. It then sets the
 * adapter's loading flag, asks the adapter to scroll to its target, and rebinds the holder so the
 * fields match the new mode.
 */
package com.calvorix.travel.viewholder

import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger

internal class FullNameToggleListener(private val holder: CheckOutPassengerViewHolder,
                                      private val passenger: CheckoutPassenger) : View.OnClickListener {

    override fun onClick(v: View) {
        passenger.passengerObj.isFullNameMode = !passenger.passengerObj.isFullNameMode
        passenger.passengerObj.givenName = ""
        holder.adapter?.loading = true
        holder.adapter?.scrollToTarget()
        holder.bind(passenger)
    }
}
