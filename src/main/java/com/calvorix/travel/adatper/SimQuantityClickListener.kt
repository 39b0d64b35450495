/*
 * Opens a quantity picker for a SIM row using holder.quantityLabels. Picking option index i sets
 * the quantity to i + 1, so the first option gives 1.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface
import android.view.View
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

internal class SimQuantityClickListener(
    private val holder: SimViewHolder,
    private val label: String,
    private val item: CheckOutItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        val selectionList = CheckoutAdapter.buildSelectionList(holder.owner.aelInputIndex, holder.quantityLabels)
        holder.owner.showSelectionDialogDefault(selectionList, label, DialogInterface.OnClickListener { _, index ->
            holder.owner.aelInputIndex = index
            val sim = item as DataObjectManager.CheckoutSim
            sim.quantity = index + 1
            // The quantity view is refreshed before the price summary, and both read the quantity
            // that was just set.
            holder.updateQuantity(sim)
            holder.updatePriceSummary(sim)
        })
    }
}
