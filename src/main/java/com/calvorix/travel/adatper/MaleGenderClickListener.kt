/*
 * Marks the male option as selected for a contact by activating its layout, deactivating the
 * female one, setting titleID to 0 and revalidating the gender.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.LinearLayout
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutValidateItem

class MaleGenderClickListener(
    private val holder: CheckoutContactViewHolder,
    private val contact: CheckoutContact?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Setting both layouts leaves exactly one of the pair activated after each click.
        val male = holder.itemView.findViewById<LinearLayout>(R.id.loContactMale)
        male.isActivated = true

        val female = holder.itemView.findViewById<LinearLayout>(R.id.loContactFemale)
        female.isActivated = false

        contact?.contactInfoObj?.titleID = 0

        // A null contact reaches validateField as a null item with a null value.
        AppUtils.validateField(
            contact as CheckOutValidateItem?,
            "TYPE_GENDER",
            contact?.contactInfoObj?.titleID?.toString()
        )

        contact?.let { holder.updateGenderError(it) }
    }

}
