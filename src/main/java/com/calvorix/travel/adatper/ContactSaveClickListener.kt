/*
 * Saves the contact row. It clears focus on the family name, given name, mobile and email fields,
 * then asks the adapter to validate the item. A valid item leaves edit mode, is marked edited,
 * sets the adapter's formValid and has its row rebound. An invalid item is marked not edited and
 * has its fields rebound in place.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText

class ContactSaveClickListener : View.OnClickListener {

    private var viewHolder: CheckoutContactViewHolder
    private var item: CheckOutItem

    constructor(viewHolder: CheckoutContactViewHolder, item: CheckOutItem) : super() {
        this.viewHolder = viewHolder
        this.item = item
    }

    override fun onClick(view: View?) {
        CheckoutAdapter.clearInputFocus(viewHolder
                                .itemView
                                .findViewById<CustomTextInputEditText>(R.id.etContactFamily))
        CheckoutAdapter.clearInputFocus(viewHolder
                                .itemView
                                .findViewById<CustomTextInputEditText>(R.id.etContactGiven))
        CheckoutAdapter.clearInputFocus(viewHolder
                                .itemView
                                .findViewById<CustomTextInputEditText>(R.id.etMobile))
        CheckoutAdapter.clearInputFocus(viewHolder
                                .itemView
                                .findViewById<CustomTextInputEditText>(R.id.etEmail))

        // The item must also be a CheckOutValidateItem, or this cast throws.
        val valid = viewHolder
                .adapter
                .validateAll(item
                                 as CheckOutValidateItem)

        if (valid) {

            (item as CheckoutContact).contactInfoObj.isInEditMode = false
            (item as CheckoutContact).contactInfoObj?.isEdited = true
            viewHolder.adapter.formValid = true
            viewHolder.adapter.notifyItemChanged(viewHolder.adapterPosition)

        } else {
            (item as CheckoutContact).contactInfoObj?.isEdited = false
            // isInEditMode is not cleared on this path. The fields are refreshed through
            // bindContactFields instead of a notifyItemChanged rebind.
            viewHolder.bindContactFields(item as CheckoutContact)
        }
    }
}
