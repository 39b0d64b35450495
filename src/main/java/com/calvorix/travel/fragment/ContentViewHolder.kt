/*
 * Fills a content row's title and body from a ContentItem, showing empty text for null values.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.TextView
import com.calvorix.travel.R

class ContentViewHolder(private val adapter: AirDialogAdapter, view: View) :
        AirDialogViewHolder(view) {



    override fun bind(item: DialogItem?) {
        // Any other item, or null, leaves the recycled row's old text in place.
        if (item != null && item is ContentItem) {
            itemView.findViewById<TextView>(R.id.tvContentTitle).text = item.title ?: ""
            itemView.findViewById<TextView>(R.id.tvContent).text = item.content ?: ""
        }
    }
}
