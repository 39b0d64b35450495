/*
 * Writes a label item's text into the row's root TextView, using an empty string for null; other
 * items change nothing.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.TextView

class PlainTextHolder(private val fragment: FlightDetailsAdapter, view: View) : ItemViewHolder(fragment, view) {
  override fun bind(item: ListItem?) {
    if (item != null && item is LabelItem) {
      itemView.apply {
        (this as TextView).text = item.text ?: ""
      }
    }
  }
}
