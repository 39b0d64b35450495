/*
 * Binds a section header: the title, an arrow that points down when the section is open and right
 * when it is closed, and a click listener tied to the bound item.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calvorix.travel.R

/**
 * Header of a collapsible section (remarks, fare rules); a tap inserts or removes its rows.
 */
class ExpandViewHolder(val adapter: FlightDetailsAdapter, view: View) : ItemViewHolder(adapter, view) {
    override fun bind(item: ListItem?) {
        if (item is ExpandableItem) {
            (itemView.findViewById(R.id.tvTitle) as TextView).text = item.text
            (itemView.findViewById(R.id.imgExpand) as ImageView).setImageResource(
                    if (item.isExpand) R.drawable.ic_new_arrow_down else R.drawable.ic_new_arrow_right)
            // Set again on every bind because holders are reused, so the listener always acts on
            // the item shown now.
            itemView.setOnClickListener(ExpandClickListener(this, item))
        }
    }
}
