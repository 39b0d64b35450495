/*
 * Toggles an expandable row when it is clicked. The first click inserts sub-rows, built by the
 * parent fragment, right below the header. The next click removes the same number of rows. The
 * list is changed at once, but the adapter is notified later by a posted ExpandInsertRunnable or
 * CollapseRemoveRunnable, which reads this listener's holder and item. After each click the expand
 * flag and the arrow icon flip.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.ImageView
import com.calvorix.travel.R

class ExpandClickListener(val holder: ExpandViewHolder,
                          val item: ListItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        val subItems = if (item is ExpandableSectionItem)
            holder.adapter.parentFragment.buildRulesItems()
        else
            holder.adapter.parentFragment.buildHeaderItems()
        // The sub-items are rebuilt on every click, so collapsing removes as many rows as the
        // fresh build returns.
        val insertCount = subItems.size

        if (item is ExpandableSectionItem) {
            holder.adapter.expandType = insertCount
        }

        // Throws ClassCastException when the item is not an ExpandableItem.
        val expandableItem = item as ExpandableItem
        if (!expandableItem.isExpand) {
            //expand
            holder.adapter.getItems().addAll(holder.adapterPosition + 1, subItems)
            holder.itemView.post(ExpandInsertRunnable(this, insertCount))
        } else {
            //collapse
            for (i in holder.adapterPosition + insertCount downTo holder.adapterPosition + 1) {
                holder.adapter.getItems().removeAt(i)
            }
            holder.itemView.post(CollapseRemoveRunnable(this, insertCount))
        }

        expandableItem.isExpand = !expandableItem.isExpand
        val img = holder.itemView.findViewById(R.id.imgExpand) as ImageView
        img.setImageResource(
                if (expandableItem.isExpand) R.drawable.ic_new_arrow_down
                else R.drawable.ic_new_arrow_right)
    }
}
