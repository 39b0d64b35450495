/*
 * Forwards insurance switch changes to the holder's setInsuranceSelected, which ignores a value
 * equal to the item's current selection, so only real toggles update the row and post events.
 */
package com.calvorix.travel.adatper

import android.widget.CompoundButton
import com.calvorix.travel.api.DataObjectManager.CheckoutInsurance
import com.calvorix.travel.model.CheckOutItem

internal class InsuranceCheckedListener(private val holder: InsuranceViewHolder, private val item: CheckOutItem) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.setInsuranceSelected(item as CheckoutInsurance, isChecked)
    }
}
