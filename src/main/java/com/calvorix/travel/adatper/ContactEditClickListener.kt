/*
 * Puts the contact row into edit mode. A tap sets isInEditMode on the item's contactInfoObj and
 * asks the adapter to rebind this holder's position, so the row is redrawn with the flag set.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutItem

class ContactEditClickListener : View.OnClickListener {

    private var viewHolder: CheckoutContactViewHolder
    private var item: CheckOutItem

    constructor(viewHolder: CheckoutContactViewHolder, item: CheckOutItem) : super() {
        this.viewHolder = viewHolder
        this.item = item
    }

    override fun onClick(view: View?) {
        (item as CheckoutContact).contactInfoObj.isInEditMode = true
        viewHolder.adapter.notifyItemChanged(viewHolder.adapterPosition)
    }
}
