/*
 * Mirrors the etPassport field into the current passenger's passport on every text change, with no
 * tag check or formatting. It validates the passport input layout when the field is submitted or
 * loses focus.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class PassportWatcher(private val holder: PassengerGroupViewHolder) : InputListener {

    override fun onTextChanged(text: EditText, s: CharSequence?, start: Int, count: Int) {
        // Does nothing when no passenger is selected, since the chained safe calls stop at null.
        holder.adapter.passenger?.passengerObj?.passport =
            holder.itemView.findViewById<CustomTextInputEditText>(R.id.etPassport).text.toString()
    }

    override fun onSubmit(text: EditText) {
        holder.adapter.validateField(
            holder.adapter.passenger as CheckOutValidateItem?,
            holder.itemView.findViewById<TextInputLayout>(R.id.tiLPassport),
            "TYPE_PASSPORT"
        )
    }

    override fun onFocusLost(text: EditText) {
        holder.adapter.validateField(
            holder.adapter.passenger as CheckOutValidateItem?,
            holder.itemView.findViewById<TextInputLayout>(R.id.tiLPassport),
            "TYPE_PASSPORT"
        )
    }
}
