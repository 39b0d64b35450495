/*
 * Binds a trip-group checkout item by filling a nested RecyclerView with its trips list. On each
 * full bind the nested list gets a new TripAdapter and a new TripSpacingDecoration over the same
 * list. The holder keeps that decoration so the next bind can remove it. The type codes declared
 * here are shared: TripAdapter returns them as view types and TripSpacingDecoration compares
 * against them.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

class NewTripGroupViewHolder(val adapter: CheckoutAdapter, itemView: View): CheckOutViewHolder(itemView) {
    /**
     * View-type codes used by TripAdapter and TripSpacingDecoration; their if and when chains rely
     * on the three values being distinct.
     */
    val typeLine = 1
    val typeTrip = 2
    val typeText = 3

    /**
     * Decoration added by the last full bind, or null until one has happened.
     */
    private var tripDecoration: RecyclerView.ItemDecoration? = null

    override fun bind(item: CheckOutItem?) {
        if (adapter.context == null || item == null || item !is DataObjectManager.CheckoutNewTripGroup) return

        val trips = (item as DataObjectManager.CheckoutNewTripGroup).trips
        // Null or empty trips clear the nested list.
        if (!AppUtils.isNotEmpty(trips)) {
            itemView.findViewById<RecyclerView>(R.id.rvTrip).adapter = null
            return
        }

        // Keeps the inner list from joining nested scrolling with the outer checkout list.
        itemView.findViewById<RecyclerView>(R.id.rvTrip).isNestedScrollingEnabled = false
        // The previous decoration is replaced on every rebind so spacing does not stack and
        // the decoration uses the current trips list.
        if (itemView.findViewById<RecyclerView>(R.id.rvTrip).layoutManager == null) {
            itemView.findViewById<RecyclerView>(R.id.rvTrip).layoutManager = LinearLayoutManager(adapter.context)
        }
        tripDecoration?.let { itemView.findViewById<RecyclerView>(R.id.rvTrip).removeItemDecoration(it) }
        val decoration = TripSpacingDecoration(this, trips)
        tripDecoration = decoration
        itemView.findViewById<RecyclerView>(R.id.rvTrip).addItemDecoration(decoration)
        itemView.findViewById<RecyclerView>(R.id.rvTrip).adapter = TripAdapter(this, trips)
        // Tapping anywhere on the group row posts a flight info event.
        itemView.setOnClickListener(FlightInfoClickListener)
    }

}
