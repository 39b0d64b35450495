/*
 * A tap switches the contact row to edit mode by setting isInEditMode on the item's
 * contactInfoObj. It then notifies the adapter that this holder's position changed, so the row is
 * bound again.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.model.CheckOutItem

class ContactEditModeListener : View.OnClickListener {

    private var viewHolder: CheckoutContactViewHolder
    private var item: CheckOutItem

    constructor(viewHolder: CheckoutContactViewHolder, item: CheckOutItem) {
        this.viewHolder = viewHolder
        this.item = item
    }

    override fun onClick(view: View?) {
        (item as CheckoutContact).contactInfoObj.isInEditMode = true
        viewHolder.adapter.notifyItemChanged(viewHolder.adapterPosition)
    }


}
