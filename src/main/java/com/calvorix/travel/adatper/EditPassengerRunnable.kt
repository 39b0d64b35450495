/*
 * Defers a passenger edit: when run, it hands the captured passenger to the holder's
 * onEditPassenger.
 */
package com.calvorix.travel.adatper

import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger

internal class EditPassengerRunnable(
    private val holder: PassengerViewHolder,
    private val passenger: CheckoutPassenger
) : Runnable {

    override fun run() {
        holder.onEditPassenger(passenger)
    }
}
