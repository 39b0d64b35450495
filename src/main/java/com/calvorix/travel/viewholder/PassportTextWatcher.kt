/*
 * Mirrors the etPassport field into a passenger's passport value on every text change and, on
 * submit or focus loss, asks the holder's adapter to validate it as TYPE_PASSPORT. All three
 * callbacks first require the edited view to carry the holder's passengerTag.
 */
package com.calvorix.travel.viewholder

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

internal class PassportTextWatcher(
    private val holder: CheckOutPassengerViewHolder,
    private val passenger: CheckoutPassenger?
) : InputListener {
    override fun onTextChanged(
        editView: EditText?,
        charSequence: CharSequence?,
        start: Int,
        before: Int
    ) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, editView)) return

        // Without a passenger or passengerObj the change is dropped; the value is read from the
        // field itself, not from charSequence.
        if (passenger != null && passenger.passengerObj != null) {
            val passportEdit: CustomTextInputEditText =
                holder.itemView.findViewById(R.id.etPassport)
            passenger.passengerObj.passport = passportEdit.text.toString()
        }

    }

    override fun onSubmit(editText: EditText?) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, editText)) return
        // Validation goes through the adapter, not the holder, and is skipped while no adapter is
        // set.
        if (holder.adapter != null)
            holder.adapter!!.validateField(
                passenger as CheckOutValidateItem?,
                holder.itemView.findViewById(R.id.tiLPassport),
                "TYPE_PASSPORT"
            )

    }

    override fun onFocusLost(editText: EditText?) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, editText)) return
        if (holder.adapter != null)
            holder.adapter!!.validateField(
                passenger as CheckOutValidateItem?,
                holder.itemView.findViewById(R.id.tiLPassport),
                "TYPE_PASSPORT"
            )
    }
}
