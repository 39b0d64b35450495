/*
 * Keeps the current passenger's expiryDate in step with the etExpiry field as the user types, and
 * passes the input through formatDateInput. It runs the expiry validation when the field is
 * submitted or loses focus.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.BlockCursorEditText
import com.calvorix.travel.view.InputListener

class ExpiryDateWatcher(private val holder: PassengerGroupViewHolder) : InputListener {

    override fun onTextChanged(text: EditText, s: CharSequence?, start: Int, count: Int) {
        val length = s?.length ?: 0
        // The text is formatted only when the change adds more characters than its start offset
        // and the text is at least two long. For example, pasting "1205" into an empty field gives
        // start 0 and count 4, so it formats. Typing one character at offset 1 gives start 1 and
        // count 1, so it does not.
        if (count > start && length >= 2) {
            PassengerGroupViewHolder.formatDateInput(
                holder.itemView.findViewById<BlockCursorEditText>(R.id.etExpiry),
                s
            )
        }
        holder.adapter.passenger?.passengerObj?.expiryDate =
            holder.itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).text.toString()
    }

    override fun onSubmit(text: EditText) {
        holder.adapter.validateField(
            holder.adapter.passenger as CheckOutValidateItem?,
            holder.itemView.findViewById<TextInputLayout>(R.id.tILExpiry),
            "TYPE_EXPIRY_DATE"
        )
    }

    override fun onFocusLost(text: EditText) {
        holder.adapter.validateField(
            holder.adapter.passenger as CheckOutValidateItem?,
            holder.itemView.findViewById<TextInputLayout>(R.id.tILExpiry),
            "TYPE_EXPIRY_DATE"
        )
    }
}
