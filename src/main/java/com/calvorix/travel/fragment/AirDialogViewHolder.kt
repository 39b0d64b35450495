/*
 * Base row holder; the adapter calls bind with the row's item or null.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class AirDialogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: DialogItem?)
}
