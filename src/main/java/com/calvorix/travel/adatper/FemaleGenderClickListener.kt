/*
 * Marks the female option as selected for a contact by activating its layout, deactivating the
 * male one, setting titleID and revalidating the gender.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.LinearLayout
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutValidateItem

class FemaleGenderClickListener(
    private val holder: CheckoutContactViewHolder,
    private val contact: CheckoutContact?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val male = holder.itemView.findViewById<LinearLayout>(R.id.loContactMale)
        male.isActivated = false

        val female = holder.itemView.findViewById<LinearLayout>(R.id.loContactFemale)
        female.isActivated = true

        // Here 1 stands for female and 0 is used in MaleGenderClickListener; the value is
        // validated as its string, so "1".
        contact?.contactInfoObj?.titleID = 1

        AppUtils.validateField(
            contact as CheckOutValidateItem?,
            "TYPE_GENDER",
            contact?.contactInfoObj?.titleID?.toString()
        )

        // The error display is refreshed only for a non-null contact.
        contact?.let { holder.updateGenderError(it) }
    }

}
