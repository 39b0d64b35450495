/*
 * Writes the SIM switch state into the item and then refreshes the row.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.SwitchCompat
import android.widget.CompoundButton
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

internal class SimEnableChangeListener(
    private val holder: SimViewHolder,
    private val item: CheckOutItem
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val sim = item as DataObjectManager.CheckoutSim
        // The check skips the write and the refresh when the state already matches. This is the
        // case when binding sets the switch itself, and without the check each rebind would start
        // another refresh.
        if (isChecked != sim.isEnable) {
            sim.isEnable = isChecked
            // Posting delays notifyItemChanged until the current callback has finished, because
            // RecyclerView rejects change notifications made while it is computing a layout.
            holder.itemView.findViewById<SwitchCompat>(R.id.swSim).post {
                holder.owner.notifyItemChanged(holder.adapterPosition)
            }
        }
    }
}
