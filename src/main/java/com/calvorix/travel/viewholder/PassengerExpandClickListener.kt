/*
 * Expands a collapsed passenger row when tapped and redraws only that row. A tap on a row that is
 * already expanded does nothing.
 */
package com.calvorix.travel.viewholder

import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.model.CheckOutItem

internal class PassengerExpandClickListener(private val holder: CheckOutPassengerViewHolder,
                                            private val item: CheckOutItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // The item must be a CheckoutPassenger, or this cast throws.
        if (!(item as CheckoutPassenger).passengerObj.isExpand) {
            item.passengerObj.isExpand = true
            holder.adapter?.notifyItemChanged(holder.adapterPosition)
        }
    }
}
