/*
 * Handles a tap on an AEL input row: it gets the choice names from the holder, builds a selection
 * list and shows it through the holder's adapter.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.api.DataObjectManager.CheckoutAelInput
import com.calvorix.travel.model.CheckOutItem

/**
 * Opens the AEL choice dialog for one input row; AelDialogClickListener applies the pick.
 */
class AelInputClickListener(val holder: AelInputViewHolder, val item: CheckOutItem) : View.OnClickListener {

    override fun onClick(view: View) {
        // The cast throws ClassCastException if the row's item is any other CheckOutItem.
        val names = holder.resolveAelNames(item as CheckoutAelInput)
        // With no names there is nothing to pick, so no dialog opens.
        if (names == null || names.isEmpty()) return
        // The dialog preselects the input's stored aelPosition.
        val selectionList = CheckoutAdapter.buildSelectionList(item.aelPosition, names)
        holder.adapter.showSelectionDialog(selectionList, item.title ?: "", true, AelDialogClickListener(this))
    }
}
