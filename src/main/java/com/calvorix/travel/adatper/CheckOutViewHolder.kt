/*
 * Base for checkout list rows; each subclass fills its views from a CheckOutItem, which may be
 * null.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.RecyclerView
import android.view.View
import com.calvorix.travel.model.CheckOutItem

abstract class CheckOutViewHolder : RecyclerView.ViewHolder {

    constructor(view: View) : super(view)

    abstract fun bind(item: CheckOutItem?)
}
