/*
 * Sets a title row's text from a TitleItem and uses empty text when the title is null; other items
 * are ignored.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.TextView
import com.calvorix.travel.R

class TitleViewHolder(private val adapter: AirDialogAdapter, view: View) :
        AirDialogViewHolder(view) {



    override fun bind(item: DialogItem?) {
        if (item != null && item is TitleItem) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = item.title ?: ""
        }
    }
}
