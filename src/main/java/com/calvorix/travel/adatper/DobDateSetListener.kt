/*
 * Applies a date chosen in the birth-date picker to the passenger row of the
 * DobPickerClickListener that opened it. Focus and keyboard leave etDOB, the date is stored on the
 * passenger model and shown in the field, then validated as TYPE_DOB.
 */
package com.calvorix.travel.adatper

import android.app.DatePickerDialog
import android.support.design.widget.TextInputLayout
import android.widget.DatePicker
import com.calvorix.travel.R
import com.calvorix.travel.AppUtils
import com.calvorix.travel.view.BlockCursorEditText

class DobDateSetListener(private val clickListener: DobPickerClickListener) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        clickListener.holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).clearFocus()
        clickListener.holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).hideKeyboard()

        // One "/"-joined string is reused for both the model and the field text, so the two always
        // match after a pick.
        val dob = AppUtils.joinDateParts(year, month, dayOfMonth, "/")
        clickListener.holder.adapter.passenger?.passengerObj?.birthDate = dob
        clickListener.holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).setText(dob)
        clickListener.holder.adapter.validateField(clickListener.holder.adapter.passenger,
                clickListener.holder.itemView.findViewById<TextInputLayout>(R.id.tILDOB), "TYPE_DOB")
    }
}
