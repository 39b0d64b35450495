/*
 * Opens the route selection dialog when tapped. The choice is routed back through a
 * SelectionDialogClickListener wrapping this listener.
 */
package com.calvorix.travel.fragment

import android.view.View
import com.calvorix.travel.model.SelectionItem

class SelectionRowClickListener(
        val parent: FareRulesViewHolder,
        private val selectionItems: ArrayList<SelectionItem>?,
        val item: ListItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        parent.showSelectionDialog(selectionItems, SelectionDialogClickListener(this))
    }

}
