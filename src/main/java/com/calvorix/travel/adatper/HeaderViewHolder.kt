/*
 * Binds the checkout header row. Given a CheckoutHeader, it highlights the checkout step on the
 * row's view, which must be an AirTripHeader; any other item leaves the view unchanged.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.android.customview.AirTripHeader
import com.android.customview.AirTripStep
import com.calvorix.travel.api.DataObjectManager.CheckoutHeader
import com.calvorix.travel.model.CheckOutItem

class HeaderViewHolder(private val adapter: CheckoutAdapter, view: View) : CheckOutViewHolder(view) {
    override fun bind(item: CheckOutItem?) {
        if (item != null && item is CheckoutHeader) {
            (itemView as AirTripHeader).highlightStep(AirTripStep.CHECKOUT)
        }
    }

}
