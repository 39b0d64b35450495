/*
 * Abstract view holder for FlightDetailsAdapter; each subclass draws a ListItem, which may be
 * null, in bind.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class ItemViewHolder(private val adapter: FlightDetailsAdapter, view: View) : RecyclerView.ViewHolder(view)
{
    abstract fun bind(item: ListItem?)
}
