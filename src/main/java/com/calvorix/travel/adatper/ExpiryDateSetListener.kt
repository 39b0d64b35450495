/*
 * Receives the date picked in the expiry picker, writes it as one string into both the current
 * passenger's expiryDate and the etExpiry field, and then validates the expiry input layout.
 */
package com.calvorix.travel.adatper

import android.app.DatePickerDialog
import android.support.design.widget.TextInputLayout
import android.widget.DatePicker
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.BlockCursorEditText

internal class ExpiryDateSetListener(private val clickListener: ExpiryDateClickListener) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // The parts are joined with "/". DatePicker gives the month counted from zero, and
        // joinDateParts decides how that appears in the stored text.
        val dateTxt = AppUtils.joinDateParts(year, month, day, "/")
        // If no passenger is selected, the text is still shown in the field but is not stored.
        clickListener.holder.adapter.passenger?.passengerObj?.expiryDate = dateTxt
        clickListener.holder.itemView.findViewById<BlockCursorEditText>(R.id.etExpiry)
            .setText(dateTxt)
        val adapter = clickListener.holder.adapter
        adapter.validateField(
            clickListener.holder.adapter.passenger as CheckOutValidateItem?,
            clickListener.holder.itemView.findViewById<TextInputLayout>(R.id.tILExpiry),
            "TYPE_EXPIRY_DATE"
        )
    }
}
