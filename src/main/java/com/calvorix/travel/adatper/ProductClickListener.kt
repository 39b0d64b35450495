/*
 * Handles a tap on the product row: it asks the holder for the SIM product names and, when there
 * are any, opens the owner's selection dialog with a SimPickListener to apply the choice.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutSim
import com.calvorix.travel.model.CheckOutItem

class ProductClickListener(val parent: SimViewHolder, val item: CheckOutItem, private val productName: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val simNames = parent.loadSimNames(item as CheckoutSim)
        if (simNames != null && simNames.isNotEmpty()) {
            parent.owner.showSelectionDialogDefault(CheckoutAdapter.buildSelectionList(parent.owner.passengerIndex, simNames), productName, SimPickListener(this))
        }
    }

}
