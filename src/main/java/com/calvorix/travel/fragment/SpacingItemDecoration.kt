/*
 * Adds spacing around each row of the baggage list. Every row gets 5dp on the sides. The first row
 * gets no top gap and the last row gets a 10dp bottom gap.
 */
package com.calvorix.travel.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calvorix.travel.AppUtils

class SpacingItemDecoration(private val dialog: CarbinBaggageDialog) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect?, view: View, parent: RecyclerView?, state: RecyclerView.State) {
        val childPosition = parent?.getChildAdapterPosition(view)

        val ps = AppUtils.dpToPx(dialog.activity, 5f).toInt()
        val pe = AppUtils.dpToPx(dialog.activity, 10f).toInt()
        // When flightInfos is null, the method returns early and outRect keeps whatever values it
        // already has.
        val size = dialog.flightInfos?.size ?: return
        val left: Int = ps
        val top: Int = if (childPosition != null && childPosition == 0) 0 else ps
        val right: Int = ps
        // Example with three legs: row 0 gets top 0 and bottom 5dp, and row 2 gets top 5dp and
        // bottom 10dp.
        val bottom: Int = if (childPosition != null && childPosition == size - 1) pe else ps

        outRect?.set(left, top, right, bottom)
    }
}
