/*
 * Copies the given-name field into the contact's firstName as it changes, and validates it as
 * TYPE_GIVEN against tILContactGiven on submit or loss of focus.
 */
package com.calvorix.travel.adatper

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class GivenNameWatcher2(
    private val holder: CheckoutContactViewHolder,
    private val contact: CheckoutContact?
) : InputListener {

    override fun onTextChanged(editText: EditText, s: CharSequence, start: Int, count: Int) {
        // The field is read by id instead of from the s argument; the store is skipped when
        // contact or contactInfoObj is null.
        contact?.contactInfoObj?.firstName = holder.itemView.findViewById<CustomTextInputEditText>(
            R.id.etContactGiven
        ).text.toString()
    }

    override fun onSubmit(editText: EditText) {
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILContactGiven),
            "TYPE_GIVEN"
        )
    }

    override fun onFocusLost(editText: EditText) {
        // This runs the same check as onSubmit, so leaving the field validates it even without a
        // submit.
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILContactGiven),
            "TYPE_GIVEN"
        )
    }

}
