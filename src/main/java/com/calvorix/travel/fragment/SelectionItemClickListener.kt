/*
 * Handles a tap on a dialog row. It selects only the tapped index, passes that index to the dialog
 * listener, redraws the rows and dismisses the dialog.
 */
package com.calvorix.travel.fragment

import android.view.View
import com.calvorix.travel.AppUtils

class SelectionItemClickListener(internal val holder: SelectionViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val position = holder.adapterPosition
        if (AppUtils.isNotEmpty(holder.adapter.items)) {
            val items = holder.adapter.items
            // Tapping position 1 of three items sets the flags to false, true, false.
            items!!.indices.map { items[it].isSelected = it == position }
        }
        holder.adapter.listener.onClick(holder.adapter.dialog, holder.adapterPosition)
        holder.adapter.notifyDataSetChanged()
        holder.adapter.dialog.dismiss()
    }

}
