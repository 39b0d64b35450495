/*
 * Copies the ID field into the passenger model as it is typed, and validates it on submit or focus
 * loss under the key held in idType rather than a fixed one. Events are ignored unless hasTag
 * matches the EditText against the holder's passengerTag. Unlike the name watchers, validation
 * here neither rebinds the row nor calls onPassengerChanged.
 */
package com.calvorix.travel.viewholder

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

// The id type is fixed when the row is bound; every bind sets a new watcher.
class IdNumberWatcher(private val holder: CheckOutPassengerViewHolder,
                      private val passenger: DataObjectManager.CheckoutPassenger?,
                      private val idType: String): InputListener {
    /**
     * The typed ID always goes into hkID, whatever idType is.
     */
    override fun onTextChanged(text: EditText, sequence: CharSequence, start: Int, count: Int) {
        // Reads etId by id. Nothing is written when passenger or passengerObj is null.
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        if(passenger != null && passenger.passengerObj != null) {
            val id = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etId)
            passenger.passengerObj?.hkID = id.text.toString()
        }
    }

    override fun onSubmit(text: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILId), idType)
    }

    /**
     * Performs the same check as onSubmit, so the tILId error updates whichever way the field is
     * left.
     */
    override fun onFocusLost(text: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILId), idType)
    }
}
