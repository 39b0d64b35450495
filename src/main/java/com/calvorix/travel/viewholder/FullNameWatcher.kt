/*
 * Copies the full-name field into the passenger model while typing, and validates it on submit or
 * focus loss after the same passengerTag check the other name watchers use. Validation also sets
 * holder.forceCheck, after which the row is rebound and onPassengerChanged is called.
 */
package com.calvorix.travel.viewholder

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class FullNameWatcher(private val holder: CheckOutPassengerViewHolder,
                      private val passenger: DataObjectManager.CheckoutPassenger?): InputListener {

    override fun onTextChanged(text: EditText, sequence: CharSequence, start: Int, count: Int) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        // Reads etFullName by id rather than using sequence. Nothing is written when passenger or
        // passengerObj is null.
        if(passenger != null && passenger.passengerObj != null) {
            val fullName = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etFullName)
            passenger.passengerObj?.familyName = fullName.text.toString()
        }
    }

    override fun onSubmit(text: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return

        var checkStatus = false
        // checkStatus is read before validateField runs, so it reflects the earlier state.
        // forceCheck becomes true only when that earlier state was valid and getFieldError now
        // returns null or empty. For example, valid before and error text now gives false.
        checkStatus = holder.isFieldValid(passenger as CheckOutValidateItem?, "TYPE_FULL_NAME")
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILFullName), "TYPE_FULL_NAME")
        val er = holder.getFieldError(passenger as CheckOutValidateItem?, "TYPE_FULL_NAME")
        holder.forceCheck = checkStatus && er.isNullOrEmpty()
        holder.bind(passenger)
        holder.onPassengerChanged(passenger)
    }

    override fun onFocusLost(text: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        // Follows the same sequence as onSubmit, including the forceCheck update.
        var checkStatus = false
        checkStatus = holder.isFieldValid(passenger as CheckOutValidateItem?, "TYPE_FULL_NAME")
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILFullName), "TYPE_FULL_NAME")
        val er = holder.getFieldError(passenger as CheckOutValidateItem?, "TYPE_FULL_NAME")
        holder.forceCheck = checkStatus && er.isNullOrEmpty()
        holder.bind(passenger)
        holder.onPassengerChanged(passenger)
    }
}
