/*
 * Adapter for the rows inside a trip group. It maps each item's runtime type to one of the parent
 * holder's type codes. It then creates a card, line or text holder for that code and has the
 * holder bind the item at that position.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

class TripAdapter(val parent: NewTripGroupViewHolder, private val trips: ArrayList<CheckOutItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than typeTrip or typeLine, including unknown ones, gets a text row.
        if (viewType == this.parent.typeTrip) {
            return TripCardViewHolder(this, LayoutInflater.from(this.parent.adapter.context).inflate(R.layout.cell_air_checkout_trip_revamp, parent, false))
        } else if (viewType == this.parent.typeLine) {
            return TripLineViewHolder(this, LayoutInflater.from(this.parent.adapter.context).inflate(R.layout.cell_air_checkout_trip_line, parent, false))
        } else {
            return TripTextViewHolder(this, LayoutInflater.from(this.parent.adapter.context).inflate(R.layout.cell_air_checkout_trip_text, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The type check also skips a null holder.
        if (holder is TripViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries and any type other than trip or line fall back to typeText; for example, a
        // CheckoutNewTripText at any position yields 3.
        if (getItem(position) != null && getItem(position) is DataObjectManager.CheckoutNewTrip) {
            return parent.typeTrip
        } else if (getItem(position) != null && getItem(position) is DataObjectManager.CheckoutNewTripLine) {
            return parent.typeLine
        }
        return parent.typeText
    }

    private fun getItem(position: Int): CheckOutItem? {
        // Out-of-range positions, such as -1 for a view no longer in the adapter, give null
        // instead of throwing.
        return if (AppUtils.isNotEmpty(trips) && position >= 0 && position < trips.size) trips[position] else null
    }

    override fun getItemCount(): Int {
        return trips.size
    }
}
