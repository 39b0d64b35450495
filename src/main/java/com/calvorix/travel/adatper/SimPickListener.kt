/*
 * Applies a choice from the product dialog: it stores the picked index on the owning adapter,
 * takes the matching Sim from the holder's simList (or null when the index is out of range),
 * clears the chosen address, and then refreshes the product, message, address and price views in
 * that order.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface
import com.calvorix.travel.api.DataObjectManager.CheckoutSim

class SimPickListener(private val parent: ProductClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // Picking a different entry resets aelIndex (the address pick) to -1. Re-picking the same
        // entry keeps it.
        parent.parent.owner.aelIndex = if (i != parent.parent.owner.passengerIndex) -1 else parent.parent.owner.aelIndex
        parent.parent.owner.passengerIndex = i
        val item = parent.item as CheckoutSim
        item.sim = if (parent.parent.simList != null && i >= 0 && i < parent.parent.simList!!.size) parent.parent.simList?.get(i) else null
        item.addr = null
        parent.parent.updateProduct(item)
        parent.parent.updateProductMsg(item)
        parent.parent.updateAddress(item)
        parent.parent.updatePriceSummary(item)
    }

}
