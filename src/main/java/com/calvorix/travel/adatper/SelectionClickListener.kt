/*
 * Handles a row tap: it updates the selection, passes the dialog and the tapped position to the
 * adapter's listener, refreshes every row, then closes the dialog.
 */
package com.calvorix.travel.adatper

import android.view.View

internal class SelectionClickListener(private val holder: SelectionViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.selectPosition(holder.adapterPosition)
        holder.adapter.listener.onClick(holder.adapter.dialog, holder.adapterPosition)
        holder.adapter.notifyDataSetChanged()
        holder.adapter.dialog.dismiss()
    }
}
