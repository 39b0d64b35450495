/*
 * Opens a date picker for a passenger's date of birth. The picker starts on the stored birth date
 * when it parses, and otherwise on the value set by adjustBirthDateRange. It is bounded by the
 * passenger's minimum and maximum dates.
 */
package com.calvorix.travel.viewholder

import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import java.util.Calendar

/**
 * 点击DOB
 */
internal class DobClickListener(val holder: CheckOutPassengerViewHolder, val passenger: CheckoutPassenger?) : View.OnClickListener {

    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        val birthDate = passenger?.passengerObj?.birthDate
        val date = AppUtils.parseDateOrNull(birthDate)
        if(date == null)
            CheckOutPassengerViewHolder.adjustBirthDateRange(calendar, passenger?.passengerObj)
        else
            calendar.setTime(date)
        // DobDateSetListener gets this object so it can reach the same holder and passenger.
        AppUtils.showDatePicker(holder.context
                , DobDateSetListener(this)
                , calendar
                , AppUtils.getPassengerMinDate(holder.context, passenger?.passengerObj)
                , AppUtils.getPassengerMaxDate(holder.context, passenger?.passengerObj))
    }
}
