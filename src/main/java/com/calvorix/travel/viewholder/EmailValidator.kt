/*
 * Runs email validation when the passenger email field reports done, without rebinding the row.
 */
package com.calvorix.travel.viewholder

import android.support.design.widget.TextInputLayout
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.DoneListener

internal class EmailValidator(private val holder: CheckOutPassengerViewHolder,
                              private val passenger: DataObjectManager.CheckoutPassenger?) : DoneListener {
    override fun onDone() {
        // A non-null passenger that is not a CheckOutValidateItem throws ClassCastException here,
        // while null passes through.
        holder.validateField(passenger as CheckOutValidateItem?, holder.itemView.findViewById<TextInputLayout>(R.id.tILPaxEmail), "TYPE_EMAIL")
    }
}
