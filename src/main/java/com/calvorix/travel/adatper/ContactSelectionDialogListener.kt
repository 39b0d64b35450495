/*
 * Applies a choice from the passenger selection dialog by storing the position and matching key on
 * the contact, then refreshing the label and filling the contact from that passenger.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface

class ContactSelectionDialogListener(
    private val parent: ContactSelectClickListener
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, whichButton: Int) {
        val selectPosition = whichButton

        parent.contact.contactInfoObj.selectPosition = selectPosition
        // whichButton is used as an index into the key list, so that list must follow the order of
        // the names shown.
        parent.contact.contactInfoObj.selectPassengerKey = parent.holder.getSelectPassengerKeys()[whichButton]

        parent.holder.updateSelectPassengerLabel(parent.contact)
        parent.holder.applyPassenger(parent.contact)
    }

}
