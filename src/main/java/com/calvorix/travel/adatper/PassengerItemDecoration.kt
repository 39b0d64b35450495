/*
 * Adds a 5 dp right gap only to items at even adapter positions, converting dp with the outer
 * adapter's context.
 */
package com.calvorix.travel.adatper

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calvorix.travel.AppUtils

class PassengerItemDecoration(private val holder: PassengerGroupViewHolder) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect?,
        view: View,
        parent: RecyclerView?,
        state: RecyclerView.State
    ) {
        // A null parent or outRect leaves the offsets untouched. A view with no adapter position
        // reports -1 (NO_POSITION), which is odd, so it gets no gap.
        val adapterPosition = parent?.getChildAdapterPosition(view)
        adapterPosition?.let {
            // Items at even positions get a right gap
            val isEven: Boolean = (it % 2 == 0)
            val right = AppUtils.dpToPx(holder.adapter.context, 5f)
            outRect?.set(0, 0, if (isEven) right.toInt() else 0, 0)
        }
    }
}
