/*
 * Keeps a contact row's e-mail in sync. Each edit is written into the contact's contactInfoObj
 * when both exist, and submit or focus loss runs the adapter's TYPE_EMAIL validation against the
 * e-mail layout.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class EmailTextWatcher(private val holder: CheckoutContactViewHolder, private val contact: DataObjectManager.CheckoutContact?) : InputListener {
    override fun onTextChanged(text: EditText?, s: CharSequence?, start: Int, count: Int) {
        if (contact != null) {
            val contactObj = contact?.contactInfoObj
            if (contactObj != null) {
                contactObj?.emailAddress = (holder.itemView.findViewById(R.id.etEmail) as CustomTextInputEditText).text.toString()
            }
        }
        // Mirror the e-mail into the adapter's linked input and complete it
        if (AppUtils.isSelectedAdultPassenger()) {
            // This copy uses the field's text, so it runs even when contact or contactInfoObj is
            // null; when familyNameInput is null, the safe calls skip both steps.
            holder.adapter.familyNameInput?.setText((holder.itemView.findViewById(R.id.etEmail) as CustomTextInputEditText).text.toString())
            holder.adapter.familyNameInput?.complete()
        }
    }

    override fun onSubmit(text: EditText?) {
        holder.adapter.validateField(contact as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILEmail) as TextInputLayout, "TYPE_EMAIL")
    }

    override fun onFocusLost(text: EditText?) {
        holder.adapter.validateField(contact as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILEmail) as TextInputLayout, "TYPE_EMAIL")
    }
}
