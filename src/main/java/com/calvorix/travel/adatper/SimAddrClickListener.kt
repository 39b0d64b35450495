/*
 * Opens an address picker for a SIM row. The option names come from holder.loadAddressNames, and
 * the click does nothing when there are no names. Picking an entry stores its index, copies the
 * entry at that index from holder.addrList into the item's addr, and refreshes the address view.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface
import android.view.View
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

internal class SimAddrClickListener(
    private val holder: SimViewHolder,
    private val item: CheckOutItem,
    private val label: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val addresses = holder.loadAddressNames(item as DataObjectManager.CheckoutSim)
        if (addresses == null || addresses.isEmpty()) return
        // The dialog preselects owner.aelIndex, the same field the chosen index is written
        // back to below.
        val selectionList = CheckoutAdapter.buildSelectionList(holder.owner.aelIndex, addresses)
        holder.owner.showSelectionDialogDefault(selectionList, label, DialogInterface.OnClickListener { _, index ->
            holder.owner.aelIndex = index
            val sim = item as DataObjectManager.CheckoutSim
            val addrProvider = holder.addrList
            // an out-of-range selection clears the address
            val addr = if (addrProvider != null && index >= 0 && index < addrProvider.size) {
                addrProvider[index]
            } else {
                null
            }
            sim.addr = addr
            holder.updateAddress(item as DataObjectManager.CheckoutSim)
        })
    }
}
