/*
 * Adds 10 dp vertical spacing between trip rows, choosing top and bottom offsets from each row's
 * view type and position.
 */
package com.calvorix.travel.adatper

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.calvorix.travel.AppUtils
import com.calvorix.travel.model.CheckOutItem

class TripSpacingDecoration(private val parent: NewTripGroupViewHolder, private val trips: ArrayList<CheckOutItem>?): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        // This can be -1 for a view being removed; TripAdapter then reports it as a text row.
        val position = parent!!.getChildAdapterPosition(view)
        val spacingSmall = AppUtils.dpToPx(this.parent.adapter.context, 10f).toInt()

        val itemViewType = parent.adapter?.getItemViewType(position)
        // Compared against the list given at construction, which is the same list the group's
        // adapter shows.
        val isLast = trips != null && position == trips.size - 1

        // Text rows only get bottom spacing when last; other rows get spacing below, and above the first row
        when (itemViewType) {
            this.parent.typeText -> {
                // Example for trip, line, text: the trip gets 10 dp above and below, the line gets
                // 10 dp below, and the last text row gets 10 dp below.
                outRect?.set(0, 0, 0, if (isLast) spacingSmall else 0)
            }
            else -> {
                outRect?.set(0, if (position == 0) spacingSmall else 0, 0, spacingSmall)
            }
        }
    }
}
