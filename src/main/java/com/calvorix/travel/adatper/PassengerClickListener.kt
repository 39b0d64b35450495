/*
 * Opens the clicked passenger for editing by handing the captured passenger to the holder's
 * onEditPassenger, as EditPassengerRunnable does.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger

internal class PassengerClickListener(
    private val holder: PassengerViewHolder,
    private val passenger: CheckoutPassenger
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onEditPassenger(passenger)
    }
}
