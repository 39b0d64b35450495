/*
 * Keeps a contact's lastName in step with the family-name field, and validates that field as
 * TYPE_FAMILY whenever input is submitted or focus leaves it.
 */
package com.calvorix.travel.adatper

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class FamilyNameWatcher(
    private val holder: CheckoutContactViewHolder,
    private val contact: CheckoutContact?
) : InputListener {

    override fun onTextChanged(editText: EditText, s: CharSequence, start: Int, count: Int) {
        // The whole field is read by id rather than from the s argument; nothing is stored when
        // contact or its contactInfoObj is null.
        contact?.contactInfoObj?.lastName = holder.itemView.findViewById<CustomTextInputEditText>(
            R.id.etContactFamily
        ).text.toString()
    }

    override fun onSubmit(editText: EditText) {
        // The cast passes a null contact through as null; a non-null contact must be a
        // CheckOutValidateItem.
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILContactFamily),
            "TYPE_FAMILY"
        )
    }

    override fun onFocusLost(editText: EditText) {
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILContactFamily),
            "TYPE_FAMILY"
        )
    }

}
