/*
 * Supplies the rows of the route selection dialog. Each row shows its item's text, is activated
 * when the item is selected, and hides its divider on the last row. Each row also gets a
 * SelectionItemClickListener, which reaches the listener and the dialog through the holder's
 * adapter.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvorix.travel.R
import com.calvorix.travel.model.SelectionItem

class SelectionAdapter(
        internal val items: ArrayList<SelectionItem>?,
        internal val listener: DialogInterface.OnClickListener,
        internal val dialog: AlertDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.cell_textview, parent, false)
        return SelectionViewHolder(this, view)
    }

    override fun getItemCount(): Int {
        // items must not be null here. showSelectionDialog only builds this adapter after
        // AppUtils.isNotEmpty has accepted the list.
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var selectionItem: SelectionItem? = null
        if (holder is SelectionViewHolder) {
            val adapter = (holder as SelectionViewHolder).adapter
            // The holder's adapterPosition is checked against the list, so an out-of-range index
            // binds nothing.
            val index = holder.adapterPosition
            if (adapter.items != null && index >= 0 && index < adapter.items.size) {
                selectionItem = adapter.items[index]
            }
            selectionItem?.let {
                holder.itemView.isActivated = it.isSelected
                holder.itemView.findViewById<View>(R.id.dialogLine).
                        visibility = if (holder.adapterPosition ==
                        adapter.items!!.size - 1) View.GONE else View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvItem).text =
                        if (it.text.isNullOrEmpty()) "" else it.text
                holder.itemView.setOnClickListener(SelectionItemClickListener(holder))
            }
        }
    }

}
