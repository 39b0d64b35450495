/*
 * Opens a date picker for a passenger's expiry date, seeded from the stored expiry when it parses
 * and from the current time otherwise, and hands the chosen date to ExpiryDateSetListener.
 */
package com.calvorix.travel.viewholder

import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import java.util.Calendar

internal class ExpiryClickListener(
    val viewHolder: CheckOutPassengerViewHolder,
    val passenger: CheckoutPassenger?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val expiry = Calendar.getInstance()
        val currentTimeInMillis = expiry.timeInMillis
        val expiryDateStr = passenger?.passengerObj?.expiryDate
        val parsedDate = AppUtils.parseDateOrNull(expiryDateStr)
        // When the stored string is null or does not parse, the picker keeps the current date and
        // time.
        if (parsedDate != null) {
            expiry.time = parsedDate
        }
        AppUtils.showDatePicker(
            viewHolder.context,
            ExpiryDateSetListener(this),
            expiry,
            AppUtils.getMaxBookingMillis(),
            0
        )
    }


}
