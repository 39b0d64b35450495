/*
 * Keeps the passenger's birth date in step with etDOB as it is typed, and validates it as TYPE_DOB
 * on submit or when focus leaves.
 */
package com.calvorix.travel.adatper

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.view.BlockCursorEditText
import com.calvorix.travel.view.InputListener
import android.support.design.widget.TextInputLayout

class DobTextWatcher(private val holder: PassengerGroupViewHolder) : InputListener {
    override fun onTextChanged(text: EditText, sequence: CharSequence?, start: Int, end: Int) {
        val count = sequence?.length ?: 0
        val isBackSpace = end > start

        // Formatting runs only when end exceeds start and at least two characters exist: start 1,
        // end 2 on "12" formats, but start equal to end does not.
        if (isBackSpace && count >= 2) {
            PassengerGroupViewHolder.formatDateInput(holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB), sequence)
        }

        // Read back from the field after any formatting, so the model holds the shown text, not
        // the raw sequence.
        holder.adapter.passenger?.passengerObj?.birthDate = holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).text.toString()
    }

    override fun onSubmit(text: EditText) {
        holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILDOB), "TYPE_DOB")
    }

    override fun onFocusLost(text: EditText) {
        holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILDOB), "TYPE_DOB")
    }
}
