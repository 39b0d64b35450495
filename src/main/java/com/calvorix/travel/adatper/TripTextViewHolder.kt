/*
 * Shows a text trip entry by writing its text into the row's root view, which must be a TextView.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.TextView

import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

class TripTextViewHolder(private val adapter: TripAdapter, itemView: View): TripViewHolder(adapter, itemView) {
    override fun bind(item: CheckOutItem?) {
        if (item == null || item !is DataObjectManager.CheckoutNewTripText) return
        // A null text leaves whatever the recycled view showed before.
        if ((item as DataObjectManager.CheckoutNewTripText).text != null) (itemView as TextView).text = (item as DataObjectManager.CheckoutNewTripText).text
    }
}
