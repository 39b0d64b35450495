/*
 * Binds a SpacerItem into the title layout, setting its text and a bottom padding.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R

class SpacedTitleViewHolder(private val adapter: AirDialogAdapter, view: View) :
        AirDialogViewHolder(view) {

    override fun bind(item: DialogItem?) {
        if (item != null && item is SpacerItem) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title ?: ""
            // A SpacerItem's title is always empty, so the row's height comes mostly from this
            // 10dp padding, converted to pixels for the row's context.
            itemView.findViewById<TextView>(R.id.tvTitle).setPadding(0, 0, 0,
                    AppUtils.dpToPx(itemView.context, 10f).toInt())
        }
    }
}
