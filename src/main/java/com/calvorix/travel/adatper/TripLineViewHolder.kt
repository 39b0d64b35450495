/*
 * Holder for separator rows; bind changes nothing, so the row shows its inflated layout.
 */
package com.calvorix.travel.adatper

import android.view.View

import com.calvorix.travel.model.CheckOutItem

class TripLineViewHolder(private val adapter: TripAdapter, itemView: View): TripViewHolder(adapter, itemView) {
    override fun bind(item: CheckOutItem?) {

    }
}
