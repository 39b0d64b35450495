/*
 * Opens a date picker for the expiry date when its view is clicked, starting from the stored date
 * if it parses, otherwise from the current time.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.AppUtils
import java.util.Calendar

internal class ExpiryDateClickListener(val holder: PassengerGroupViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis
        // Start the picker at the stored expiry date when it can be parsed
        AppUtils.parseDateOrNull(holder.adapter.passenger?.passengerObj?.expiryDate)?.let { date ->
            calendar.time = date
        }
        // Passes this listener along so the set-listener can reach the same holder.
        AppUtils.showDatePicker(
            holder.adapter.context,
            ExpiryDateSetListener(this),
            calendar,
            AppUtils.getMaxBookingMillis(),
            0L
        )
    }
}
