/*
 * Keeps a passenger's email in step with the etPaxEmail field and validates it. Each keystroke
 * copies the field into passengerObj.emailAddress, and submitting or leaving the field validates
 * it under "TYPE_EMAIL" and then rebinds the row.
 */
package com.calvorix.travel.viewholder

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class EmailWatcher(private val holder: CheckOutPassengerViewHolder,
                   private val passenger: DataObjectManager.CheckoutPassenger?): InputListener {

    /**
     * Reads the text back from etPaxEmail by id instead of using sequence. Nothing is stored when
     * passenger or passengerObj is null.
     */
    override fun onTextChanged(text: EditText, sequence: CharSequence, start: Int, count: Int) {
        if(passenger != null && passenger.passengerObj != null) {
            val email = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etPaxEmail)
            passenger.passengerObj?.emailAddress = email.text.toString()
        }
    }

    override fun onSubmit(text: EditText) {
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILPaxEmail), "TYPE_EMAIL")
        holder.bind(passenger)
    }

    /**
     * Runs the same steps as onSubmit, so leaving the field shows the same error state as
     * submitting it.
     */
    override fun onFocusLost(text: EditText) {
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILPaxEmail), "TYPE_EMAIL")
        holder.bind(passenger)
    }

}
