/*
 * Shows a list of selectable text rows inside an AlertDialog; a null or empty list gives zero
 * rows. Each row shows its item's isSelected flag as the activated state. A tap goes through
 * SelectionClickListener, which calls selectPosition, reports the position to the supplied
 * listener and dismisses the dialog.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.model.SelectionItem
import java.util.ArrayList

class SelectionAdapter(private val items:ArrayList<SelectionItem>?,val listener: DialogInterface.OnClickListener, val dialog: AlertDialog):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectionViewHolder(this,LayoutInflater.from(parent.context).inflate(R.layout.cell_textview, parent, false))
    }

    override fun getItemCount(): Int {
        if(AppUtils.isNotEmpty(items)){
            return items!!.size
        }
        return 0
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder?, position: Int) {
        if(holder1 is SelectionViewHolder){
            // The holder's adapterPosition is used instead of the position argument and is checked
            // against the list bounds, so a holder without a valid position is left as it was.
            val viewPosition = holder1.adapterPosition
            val item = if (holder1.adapter.items != null && viewPosition >= 0 && viewPosition < holder1.adapter.items!!.size) holder1.adapter.items!![viewPosition] else null
            if(item != null && AppUtils.isNotEmpty(holder1.adapter.items)){
                holder1.itemView.setActivated(item.isSelected)
                // The divider line is hidden only on the final row.
                holder1.itemView.findViewById<View>(R.id.dialogLine).visibility = if(holder1.adapterPosition == holder1.adapter.items!!.size -1) View.GONE else View.VISIBLE
                holder1.itemView.findViewById<TextView>(R.id.tvItem).setText(if(item.text.isNullOrEmpty()) "" else item.text)
                holder1.itemView.setOnClickListener(SelectionClickListener(holder1))
            }
        }
    }

    /**
     * Marks only the item at position as selected and clears all others; an out-of-range position
     * clears every item, and a null or empty list is left alone.
     */
    fun selectPosition(position:Int){
        if(AppUtils.isNotEmpty(items)) {
            val maxIndex = items!!.size - 1
            if (maxIndex >= 0) {
                (0..maxIndex).forEach { i ->
                    items[i].isSelected = i == position
                }
            }
        }
    }
}
