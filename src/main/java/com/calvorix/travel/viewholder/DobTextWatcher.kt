/*
 * Keeps a passenger's birth date in step with typing in the DOB field, and validates it on submit
 * or when focus is lost. Each callback first calls hasTag with the holder's passengerTag and the
 * edited view. It returns at once when hasTag gives false.
 */
package com.calvorix.travel.viewholder

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.BlockCursorEditText
import com.calvorix.travel.view.InputListener

class DobTextWatcher(private val holder: CheckOutPassengerViewHolder, private val passenger: CheckoutPassenger?) : InputListener {
    override fun onTextChanged(v: EditText, sequence: CharSequence?, start: Int, count: Int) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, v)) {
            return
        }
        // The text is formatted only when count exceeds start and there are at least two
        // characters. For example, "12" with start 0 and count 2 is formatted, while start 1 and
        // count 1 is not.
        if (count > start && (sequence?.length ?: 0) >= 2) {
            CheckOutPassengerViewHolder.formatDateInput(holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB), sequence)
        }
        // The stored birth date is read back from etDOB after any formatting above, not taken from
        // sequence.
        if (passenger?.passengerObj != null) passenger.passengerObj.birthDate = holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB).getText().toString()
    }

    override fun onSubmit(et: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, et)) {
            return
        }

        // On submit and on focus loss the same validation runs, with the same tILDOB layout and
        // TYPE_DOB type.
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILDOB), "TYPE_DOB")
    }

    override fun onFocusLost(et: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, et)) {
            return
        }

        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILDOB), "TYPE_DOB")
    }

}
