/*
 * Mirrors the full-name field into the contact's lastName on each change, and validates that field
 * as TYPE_FULL_NAME on submit or loss of focus.
 */
package com.calvorix.travel.adatper

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class FullNameWatcher(
    private val holder: CheckoutContactViewHolder,
    private val contact: CheckoutContact?
) : InputListener {

    override fun onTextChanged(editText: EditText, s: CharSequence, start: Int, count: Int) {
        // The text is read from etContactFullName by id; a null contact or contactInfoObj skips
        // the store.
        contact?.contactInfoObj?.lastName = holder.itemView.findViewById<CustomTextInputEditText>(
            R.id.etContactFullName
        ).text.toString()
    }

    override fun onSubmit(editText: EditText) {
        // Submit and loss of focus run the same check against the tILContactFullName layout.
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILContactFullName),
            "TYPE_FULL_NAME"
        )
    }

    override fun onFocusLost(editText: EditText) {
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILContactFullName),
            "TYPE_FULL_NAME"
        )
    }

}
