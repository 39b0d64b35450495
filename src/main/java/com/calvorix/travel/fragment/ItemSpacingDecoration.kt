/*
 * Sets the padding around each row of the fragment's RecyclerView. It finds the item at the
 * child's adapter position and picks a case by the item's type. Every case uses a 10dp left and
 * right inset; only the top and bottom gaps change from case to case. The last-item check counts
 * fragment.items, while the item itself comes from the fragment's adapter.
 */
package com.calvorix.travel.fragment

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calvorix.travel.AppUtils

internal class ItemSpacingDecoration(private val fragment: FlightInfoDialogFragment) : RecyclerView.ItemDecoration()
{
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        val space = AppUtils.dpToPx(fragment.activity, 10f).toInt()
        val position = parent.getChildAdapterPosition(view)
        val isFirstItem = position == 0
        val isLastItem = position == fragment.items.size - 1
        // If the adapter is null or gives no item, outRect is left as it was passed in.
        val item = fragment.adapter?.getItemAt(position) ?: return
        val isCollapsed = fragment.adapter?.getItemAt(position) is CollapsedSectionItem
        val isExpandable = fragment.adapter?.getItemAt(position) is ExpandableSectionItem
        val isHeader = fragment.adapter?.getItemAt(position) is BlankItem
        val isFlightListItem = fragment.adapter?.getItemAt(position) is FlightListItem
        
        // An expandable section gets bottom space only when it is last: with 5 items, only
        // position 4 gets 10dp.
        if (isExpandable)
        {
            outRect.set(space, 0, space, if (isLastItem) space else 0)
        }
        else if (isCollapsed)
        {
            outRect.set(space, 0, space, 0)
        }
        else if (isHeader)
        {
            // Headers get 3dp above and 10dp below.
            outRect.set(space, AppUtils.dpToPx(fragment.activity, 3f).toInt(), space, AppUtils.dpToPx(fragment.activity, 10f).toInt())
        }
        else if (isFlightListItem)
        {
            outRect.set(space, 0, space, 0)
        }
        else
        {
            // only the first item gets top spacing
            
            outRect.set(space, if (isFirstItem) space else 0, space, space)
        }
    }
}
