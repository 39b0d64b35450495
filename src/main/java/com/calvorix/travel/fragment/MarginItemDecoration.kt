/*
 * Gives every list row equal left and right insets in the price dialog.
 */
package com.calvorix.travel.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calvorix.travel.AppUtils

class MarginItemDecoration(private val dialog: AirCheckoutPriceFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 15dp is converted to pixels through the dialog's activity and applied left and right,
        // with no top or bottom gap.
        val margin = AppUtils.dpToPx(dialog.activity, 15f).toInt()
        val position = parent.getChildAdapterPosition(view)
        outRect.set(margin, 0, margin, 0)
    }
}
