/*
 * Applies a picked birth date. The DOB field loses focus and hides the keyboard, and the date is
 * joined with "/" separators. It is then stored on the passenger when one exists, shown in the
 * field, and validated as TYPE_DOB against the tILDOB layout.
 */
package com.calvorix.travel.viewholder

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.BlockCursorEditText

internal class DobDateSetListener(private val owner: DobClickListener) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        owner.holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).clearFocus()
        owner.holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).hideKeyboard()
        // DatePicker reports the month counting from 0, so January is 0; here it is passed on
        // unchanged.
        val date = AppUtils.joinDateParts(year, month, day, "/")
        if (owner.passenger?.passengerObj != null) owner.passenger.passengerObj.birthDate = date
        owner.holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).setText(date)
        owner.holder.validateField(owner.passenger as CheckOutValidateItem?,
                owner.holder.itemView.findViewById(R.id.tILDOB),
                "TYPE_DOB")
    }
}
