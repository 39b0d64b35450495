/*
 * Renders a text item's HTML into the row, whose root view must be a TextView, then makes web,
 * email, phone and map text clickable.
 */
package com.calvorix.travel.fragment

import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import com.calvorix.travel.AppUtils

class LinkTextHolder(private val fragment: FlightDetailsAdapter, view: View) : ItemViewHolder(fragment, view) {
  override fun bind(item: ListItem?) {
    if (item != null && item is TextItem) {
      itemView.apply {
        (this as TextView).text = AppUtils.fromHtml(item.text ?: "")
        isClickable = true
        Linkify.addLinks(this, Linkify.ALL)
      }
    }
  }
}
