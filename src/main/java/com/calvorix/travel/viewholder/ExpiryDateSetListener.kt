/*
 * Receives the date chosen in the picker opened by ExpiryClickListener, writes it as slash-joined
 * text to the passenger model and the etExpiry field, then revalidates the expiry input.
 */
package com.calvorix.travel.viewholder

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.BlockCursorEditText

internal class ExpiryDateSetListener(val owner: ExpiryClickListener) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePickerDialog reports the month zero-based, and joinDateParts receives it unchanged.
        val formatted = AppUtils.joinDateParts(year, month, day, "/")
        // The model is updated only when both passenger and passengerObj exist, but the field text
        // and validation run either way.
        if (owner.passenger != null && owner.passenger.passengerObj != null)
            owner.passenger.passengerObj.expiryDate = formatted
        val cardExpiryEdit = owner.viewHolder.itemView.findViewById<BlockCursorEditText>(R.id.etExpiry)
        cardExpiryEdit.setText(formatted)
        owner.viewHolder.validateField(
            owner.passenger as CheckOutValidateItem?,
            owner.viewHolder.itemView.findViewById(R.id.tILExpiry),
            "TYPE_EXPIRY_DATE"
        )
    }


}
