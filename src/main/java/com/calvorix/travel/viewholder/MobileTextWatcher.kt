/*
 * Copies the mobile field's text into the passenger's phoneNo on every change. On submit or focus
 * loss it validates as TYPE_MOBILE and rebinds the holder with the same passenger. Unlike
 * DobTextWatcher, it makes no passengerTag check.
 */
package com.calvorix.travel.viewholder

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class MobileTextWatcher(private val holder: CheckOutPassengerViewHolder, private val passenger: CheckoutPassenger?) : InputListener {
    override fun onTextChanged(v: EditText, sequence: CharSequence?, start: Int, count: Int) {
        // The value is read from etPaxMobile rather than taken from sequence.
        if (passenger?.passengerObj != null) passenger.passengerObj.phoneNo = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etPaxMobile).getText().toString()
    }

    override fun onSubmit(et: EditText) {
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILPaxMobile), "TYPE_MOBILE")
        holder.bind(passenger)
    }

    override fun onFocusLost(et: EditText) {
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILPaxMobile), "TYPE_MOBILE")
        holder.bind(passenger)
    }

}
