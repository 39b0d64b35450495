/*
 * Marks the passenger as female when the female option is clicked. It activates loFemale,
 * deactivates loMale, sets titleID to 1, rebinds the row, then validates gender and shows any
 * gender error.
 */
package com.calvorix.travel.viewholder

import android.view.View
import android.widget.LinearLayout
import com.calvorix.travel.R
import com.calvorix.travel.AppUtils
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutValidateItem

internal class FemaleClickListener(private val holder: CheckOutPassengerViewHolder,
                                   private val passenger: DataObjectManager.CheckoutPassenger?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val male = holder.itemView.findViewById<LinearLayout>(R.id.loMale)
        val female = holder.itemView.findViewById<LinearLayout>(R.id.loFemale)
        female.isActivated = true
        male.isActivated = false
        passenger?.passengerObj?.titleID = 1
        holder.bind(passenger)
        // The titleID is passed as text, for example "1". A null passenger or passengerObj passes
        // null instead.
        AppUtils.validateField(passenger as CheckOutValidateItem?, "TYPE_GENDER", passenger?.passengerObj?.titleID?.toString())
        holder.showGenderError(passenger)
    }
}
