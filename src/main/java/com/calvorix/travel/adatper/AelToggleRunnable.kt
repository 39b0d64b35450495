package com.calvorix.travel.adatper

import com.calvorix.travel.AppPrefs
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.api.DataObjectManager.CheckoutAel
import com.calvorix.travel.api.DataObjectManager.CheckoutAelAdultInput
import com.calvorix.travel.api.DataObjectManager.CheckoutAelChildInput
import com.calvorix.travel.api.DataObjectManager.CheckoutAelInput
import com.calvorix.travel.api.DataObjectManager.CheckoutAelPrice
import com.calvorix.travel.model.CheckOutItem

/**
 * Inserts or removes the AEL passenger rows and the price row directly below the switch row.
 */
class AelToggleRunnable: Runnable {

    private var toggleListener: AelSwitchListener

    constructor(toggleListener: AelSwitchListener) {
        this.toggleListener = toggleListener
    }

    override fun run() {
        var aelItems = ArrayList<CheckOutItem>()
        var holder = toggleListener.viewHolder


        // Rows are built on the first switch-on and kept in getSelectedItems(). Later toggles
        // reuse the same objects, so picks survive switching off and on.
        if (holder.adapter.getSelectedItems().isNotEmpty()) {
            aelItems = holder.adapter.getSelectedItems()
        } else {
            val adultTotal = AppPrefs.getConfigAdult(holder.adapter.getContext())
            val childTotal = AppPrefs.getConfigChild(holder.adapter.getContext())
            var adultIndex = 0

            val aelInputs = ArrayList<CheckoutAelInput>()

            (0..adultTotal-1).forEach {

                val i = "${it+1}"
                // In tc and sc the two labels join without a space.
                val space = if (LanguageHelper.getSavedLanguage(holder.adapter.getContext()) == "tc" || LanguageHelper.getSavedLanguage(holder.adapter.getContext()) == "sc") "" else " "
                val text = "${LanguageHelper.getLocalizedString("air_add_adult_passenger", holder.adapter.getContext())}$space${LanguageHelper.getLocalizedString("air_checkout_ticket", holder.adapter.getContext())} $i"
                val adultAelInput = CheckoutAelAdultInput(text, adultIndex)

                aelInputs.add(adultAelInput)

                holder.adapter.getSelectedItems().add(adultAelInput)

                adultIndex++

            }

            // child inputs continue the index after the adult ones
            (0..childTotal-1).forEach {
                val i = "${it+1}"
                val text = "${LanguageHelper.getLocalizedString("air_add_child_passenger", holder.adapter.getContext())}${LanguageHelper.getLocalizedString("air_checkout_ticket", holder.adapter.getContext())} $i"
                // Example: 2 adults and 1 child give indexes 0, 1 and 2.
                val childAelInput = CheckoutAelChildInput(text, adultIndex)

                aelInputs.add(childAelInput)

                holder.adapter.getSelectedItems().add(childAelInput)


                adultIndex++

            }

            val aelPrice = CheckoutAelPrice()
            aelPrice.checkoutAelInputs = aelInputs
            holder.adapter.getAel()?.aelPrice = aelPrice
            // The price row goes last, so it is the row that setContactIndex points to.
            holder.adapter.getSelectedItems().add(aelPrice)

            aelItems = holder.adapter.getSelectedItems()
        }



        val totalItems = aelItems.size

        if ((toggleListener.item as CheckoutAel).isEnable) {
            holder.adapter.getItems().addAll(holder.adapterPosition+1, aelItems)
            // Example: with the switch at 3 and 4 items, rows go to 4 to 7 and the contact index
            // becomes 7, the price row.
            holder.adapter.setContactIndex(holder.adapterPosition+totalItems)
            holder.adapter.notifyItemChanged(holder.adapterPosition)
            holder.adapter.notifyItemRangeInserted(holder.adapterPosition+1, totalItems)
        } else {

            (holder.adapterPosition+totalItems downTo holder.adapterPosition+1).forEach {
                holder.adapter.getItems().removeAt(it)
            }

            holder.adapter.notifyItemChanged(holder.adapterPosition)
            holder.adapter.notifyItemRangeRemoved(holder.adapterPosition+1, totalItems)
        }
    }

}
