/*
 * Shows a description item's text in a row whose root view is cast to TextView; null text shows
 * empty.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.TextView

class NoteTextHolder(private val fragment: FlightDetailsAdapter, view: View) : ItemViewHolder(fragment, view) {
  override fun bind(item: ListItem?) {
    if (item != null && item is DescriptionItem) {
      itemView.apply {
        (this as TextView).text = item.text ?: ""
      }
    }
  }
}
