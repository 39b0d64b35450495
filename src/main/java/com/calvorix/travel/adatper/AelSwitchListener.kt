/*
 * Reacts to the AEL switch only when the checked state differs from the CheckoutAel's isEnable. It
 * then saves the new state, posts a price change and queues an AelToggleRunnable on the switch to
 * add or remove the passenger rows.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.SwitchCompat
import android.widget.CompoundButton
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutAel
import com.calvorix.travel.model.CheckOutItem

class AelSwitchListener : CompoundButton.OnCheckedChangeListener {

    var viewHolder: AelViewHolder
    var item: CheckOutItem

    constructor(viewHolder: AelViewHolder, item: CheckOutItem) {
        this.viewHolder = viewHolder
        this.item = item
    }


    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // A call whose state already matches isEnable does nothing, so the rows are not added or
        // removed twice for the same state.
        if (isChecked != (item as CheckoutAel).isEnable) {
            (item as CheckoutAel).isEnable = isChecked
            CheckoutAdapter.postAelPriceChange()
            // Posted rather than run here, so the list changes happen after this callback has
            // returned.
            viewHolder
                    .itemView
                    .findViewById<SwitchCompat>(R.id.swAel)
                    .post(AelToggleRunnable(this))

        }
    }
}
