/*
 * Stores the mobile field into the contact's phoneNo as it changes, and validates it as
 * TYPE_MOBILE against tILMobile on submit or loss of focus. When an adult passenger is selected,
 * each change is also pushed into the adapter's givenNameInput.
 */
package com.calvorix.travel.adatper

import android.widget.EditText
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class MobileWatcher(
    private val holder: CheckoutContactViewHolder,
    private val contact: CheckoutContact?
) : InputListener {

    override fun onTextChanged(editText: EditText, s: CharSequence, start: Int, count: Int) {
        contact?.contactInfoObj?.phoneNo = holder.itemView.findViewById<CustomTextInputEditText>(
            R.id.etMobile
        ).text.toString()

        // When this check holds, the mobile text is written into givenNameInput and complete() is
        // called on it; a null givenNameInput skips both calls.
        if (AppUtils.isSelectedAdultPassenger()) {
            holder.adapter.givenNameInput?.setText(
                holder.itemView.findViewById<CustomTextInputEditText>(R.id.etMobile).text.toString()
            )

            holder.adapter.givenNameInput?.complete()
        }
    }

    override fun onSubmit(editText: EditText) {
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILMobile),
            "TYPE_MOBILE"
        )
    }

    override fun onFocusLost(editText: EditText) {
        holder.adapter.validateField(
            contact as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILMobile),
            "TYPE_MOBILE"
        )
    }

}
