/*
 * Copies the given-name field into the passenger model as it is typed, and validates it when the
 * user submits or leaves the field. Every callback first asks CheckOutPassengerViewHolder.hasTag
 * whether the EditText matches the holder's passengerTag, and returns early if it does not.
 * Validation writes the given-name error to tILGiven, may re-check the family name, then rebinds
 * the row and calls onPassengerChanged.
 */
package com.calvorix.travel.viewholder

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class GivenNameWatcher(private val holder: CheckOutPassengerViewHolder,
                       private val passenger: DataObjectManager.CheckoutPassenger?): InputListener {
    /**
     * Stores etGiven's current text, read by id, in passengerObj.givenName. The write is skipped
     * when passenger or passengerObj is null.
     */
    override fun onTextChanged(text: EditText, sequence: CharSequence, start: Int, count: Int) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        if(passenger != null && passenger.passengerObj != null) {
            val given = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etGiven)
            passenger.passengerObj?.givenName = given.text.toString()
        }
    }

    override fun onSubmit(text: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILGiven), "TYPE_GIVEN")
        // The family name is revalidated only when TYPE_GIVEN passes. When it fails, tILFamily
        // keeps whatever state it showed before.
        if (holder.isFieldValid(passenger as CheckOutValidateItem?, "TYPE_GIVEN")){
            holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILFamily), "TYPE_FAMILY")
        }
        holder.bind(passenger)
        holder.onPassengerChanged(passenger)
    }

    /**
     * Runs the same sequence as onSubmit.
     */
    override fun onFocusLost(text: EditText) {
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, text))
            return
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILGiven), "TYPE_GIVEN")
        if (holder.isFieldValid(passenger as CheckOutValidateItem?, "TYPE_GIVEN")){
            holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILFamily), "TYPE_FAMILY")
        }
        holder.bind(passenger)
        holder.onPassengerChanged(passenger)
    }
}
