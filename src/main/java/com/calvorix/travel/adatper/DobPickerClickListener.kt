/*
 * Opens the birth-date picker when a passenger row's DOB control is clicked, within the
 * passenger's min and max dates. The result goes to a DobDateSetListener built around this
 * listener, so the chosen date reaches the same holder.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.AppUtils
import java.util.Calendar

class DobPickerClickListener(val holder: PassengerGroupViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val calendar = Calendar.getInstance()
        val passengerObj = holder.adapter.passenger?.passengerObj
        val currentBirthDate = passengerObj?.birthDate
        val parsedBirthDate = AppUtils.parseDateOrNull(currentBirthDate)

        // If the stored birth date is missing or does not parse, the calendar starts from now and
        // is shifted by adjustCalendarForPassengerAge; otherwise the picker opens on the saved
        // date.
        if (parsedBirthDate == null) {
            PassengerGroupViewHolder.adjustCalendarForPassengerAge(calendar, holder.adapter.passenger?.passengerObj)
        } else {
            calendar.time = parsedBirthDate
        }

        AppUtils.showDatePicker(
                holder.adapter.context,
                DobDateSetListener(this),
                calendar,
                AppUtils.getPassengerMinDate(holder.adapter.context, holder.adapter.passenger?.passengerObj),
                AppUtils.getPassengerMaxDate(holder.adapter.context, holder.adapter.passenger?.passengerObj)
        )
    }
}
