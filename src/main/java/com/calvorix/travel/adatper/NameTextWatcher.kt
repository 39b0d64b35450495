/*
 * Syncs the family name from etFamily into the passenger model and validates the family field on
 * submit or focus loss. Either event may also revalidate the given-name field.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class NameTextWatcher(private val holder: PassengerGroupViewHolder, private val fieldType: String) : InputListener {
    override fun onTextChanged(text: EditText, sequence: CharSequence?, start: Int, end: Int) {
        // Changes are dropped unless CheckoutAdapter.matchesTag accepts fieldType for the changed
        // field. When it does, familyName is read from etFamily itself, not from sequence.
        if (!CheckoutAdapter.matchesTag(fieldType, text)) {
            return
        }

        holder.adapter.passenger?.passengerObj?.familyName = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).text.toString()
    }

    override fun onSubmit(text: EditText) {
        holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILFamily), "TYPE_FAMILY")

        // The given-name field is revalidated only when isMatchingText accepts its current
        // validation error against TYPE_GIVEN. Otherwise only the family field is validated.
        if (CheckoutAdapter.isMatchingText(holder.adapter.getValidatinError(holder.adapter.passenger, "TYPE_GIVEN"), "TYPE_GIVEN")) {
            holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILGiven), "TYPE_GIVEN")
        }
    }

    override fun onFocusLost(text: EditText) {
        holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILFamily), "TYPE_FAMILY")

        if (CheckoutAdapter.isMatchingText(holder.adapter.getValidatinError(holder.adapter.passenger, "TYPE_GIVEN"), "TYPE_GIVEN")) {
            holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILGiven), "TYPE_GIVEN")
        }
    }
}
