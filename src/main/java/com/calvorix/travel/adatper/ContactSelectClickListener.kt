/*
 * Opens the passenger selection dialog for a checkout contact when clicked. It preselects an entry
 * and passes itself to ContactSelectionDialogListener, which reads holder and contact back to
 * apply the choice.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.api.DataObjectManager.CheckoutContact

class ContactSelectClickListener(
    val holder: CheckoutContactViewHolder,
    val contact: CheckoutContact
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val passengerNames = holder.buildPassengerNames()
        val title = LanguageHelper.getLocalizedString(
            "contact_select_title",
            holder.adapter.context
        )
        // No dialog opens when the holder returns null or an empty list of names.
        if (passengerNames != null && passengerNames.isNotEmpty()) {
            // With no passenger key chosen, the last entry is preselected; for example, three
            // names give selectPosition 2.
            if (CheckoutContactViewHolder.isNoPassengerKey(contact.contactInfoObj.selectPassengerKey)) {
                contact.contactInfoObj.selectPosition = passengerNames.size - 1
            }

            holder.adapter.showSelectionDialogDefault(
                CheckoutAdapter.buildSelectionList(
                    contact.contactInfoObj.selectPosition,
                    passengerNames
                ),
                title, ContactSelectionDialogListener(this)
            )
        }
    }

}
