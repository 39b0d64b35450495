/*
 * Common base for trip row holders; TripAdapter calls bind only on holders of this type.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.RecyclerView
import android.view.View

import com.calvorix.travel.model.CheckOutItem

abstract class TripViewHolder(private val adapter: TripAdapter, itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: CheckOutItem?)
}
