/*
 * Copies the etGiven field into the current passenger's givenName while the user types, but only
 * for edits from the view whose tag matches viewTag. On submit or focus loss it validates the
 * given-name layout. Then, when isMatchingText accepts the family-name error that
 * getValidatinError returns for "TYPE_FAMILY", it validates the family-name layout as well, so the
 * two name fields are checked together.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class GivenNameWatcher(
    private val holder: PassengerGroupViewHolder,
    private val viewTag: String
) : InputListener {

    override fun onTextChanged(text: EditText, s: CharSequence?, start: Int, count: Int) {
        // Edits from a view whose tag does not match are ignored and leave givenName unchanged.
        if (!CheckoutAdapter.matchesTag(viewTag, text)) return
        holder.adapter.passenger?.passengerObj?.givenName =
            holder.itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).text.toString()
    }

    override fun onSubmit(text: EditText) {
        val adapter = holder.adapter
        adapter.validateField(
            holder.adapter.passenger as CheckOutValidateItem?,
            holder.itemView.findViewById<TextInputLayout>(R.id.tILGiven),
            "TYPE_GIVEN"
        )
        // The family-name layout is revalidated only under this condition. Otherwise the error it
        // shows is left as it was.
        if (CheckoutAdapter.isMatchingText(
                adapter.getValidatinError(
                    holder.adapter.passenger as CheckOutValidateItem?,
                    "TYPE_FAMILY"
                ),
                "TYPE_FAMILY"
            )
        ) {
            adapter.validateField(
                holder.adapter.passenger as CheckOutValidateItem?,
                holder.itemView.findViewById<TextInputLayout>(R.id.tILFamily),
                "TYPE_FAMILY"
            )
        }
    }

    override fun onFocusLost(text: EditText) {
        val adapter = holder.adapter
        adapter.validateField(
            holder.adapter.passenger as CheckOutValidateItem?,
            holder.itemView.findViewById<TextInputLayout>(R.id.tILGiven),
            "TYPE_GIVEN"
        )
        // This is the same check as in onSubmit.
        if (CheckoutAdapter.isMatchingText(
                adapter.getValidatinError(
                    holder.adapter.passenger as CheckOutValidateItem?,
                    "TYPE_FAMILY"
                ),
                "TYPE_FAMILY"
            )
        ) {
            adapter.validateField(
                holder.adapter.passenger as CheckOutValidateItem?,
                holder.itemView.findViewById<TextInputLayout>(R.id.tILFamily),
                "TYPE_FAMILY"
            )
        }
    }
}
