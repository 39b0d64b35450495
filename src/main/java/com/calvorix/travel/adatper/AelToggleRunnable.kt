/*
 * Inserts or removes the AEL rows below the switch row. The first run builds one CheckoutAelInput
 * per adult and per child from the saved passenger counts, then a CheckoutAelPrice that holds
 * those same inputs and is also attached to the adapter's ael. All of these go into cachedItems,
 * and later runs reuse that list. The listener item's isEnable, read when the runnable runs,
 * decides whether the block is added after the switch row or taken out again.
 */
package com.calvorix.travel.adatper

import com.calvorix.travel.AppPrefs
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.api.DataObjectManager.CheckoutAel
import com.calvorix.travel.api.DataObjectManager.CheckoutAelAdultInput
import com.calvorix.travel.api.DataObjectManager.CheckoutAelChildInput
import com.calvorix.travel.api.DataObjectManager.CheckoutAelInput
import com.calvorix.travel.api.DataObjectManager.CheckoutAelPrice
import com.calvorix.travel.model.CheckOutItem

class AelToggleRunnable: Runnable {

    private var toggleListener: AelSwitchListener

    constructor(toggleListener: AelSwitchListener) {
        this.toggleListener = toggleListener
    }

    override fun run() {
        var aelItems = ArrayList<CheckOutItem>()
        var holder = toggleListener.viewHolder


        // Rows are built on the first switch-on and kept in cachedItems. Later toggles
        // reuse the same objects, so picks survive switching off and on.
        if (holder.adapter.cachedItems.isNotEmpty()) {
            aelItems = holder.adapter.cachedItems
        } else {
            val adultTotal = AppPrefs.getConfigAdult(holder.adapter.context)
            val childTotal = AppPrefs.getConfigChild(holder.adapter.context)
            var adultIndex = 0

            // Shared with the CheckoutAelPrice below, so the picks made on these rows are the ones
            // the summary adds up.
            val aelInputs = ArrayList<CheckoutAelInput>()

            (0..adultTotal-1).forEach {

                val i = "${it+1}"
                // For the "tc" and "sc" languages the two localized words are joined with no
                // space; every other language gets one space.
                val space = if (LanguageHelper.getSavedLanguage(holder.adapter.context) == "tc" || LanguageHelper.getSavedLanguage(holder.adapter.context) == "sc") "" else " "
                val text = "${LanguageHelper.getLocalizedString("air_add_adult_passenger", holder.adapter.context)}$space${LanguageHelper.getLocalizedString("air_checkout_ticket", holder.adapter.context)} $i"
                val adultAelInput = CheckoutAelAdultInput(text, adultIndex)

                aelInputs.add(adultAelInput)

                holder.adapter.cachedItems.add(adultAelInput)

                adultIndex++

            }

            // child inputs continue the index after the adult ones
            (0..childTotal-1).forEach {
                val i = "${it+1}"
                val text = "${LanguageHelper.getLocalizedString("air_add_child_passenger", holder.adapter.context)}${LanguageHelper.getLocalizedString("air_checkout_ticket", holder.adapter.context)} $i"
                val childAelInput = CheckoutAelChildInput(text, adultIndex)

                aelInputs.add(childAelInput)

                holder.adapter.cachedItems.add(childAelInput)


                adultIndex++

            }

            val aelPrice = CheckoutAelPrice()
            aelPrice.checkoutAelInputs = aelInputs
            holder.adapter.ael?.aelPrice = aelPrice
            // The price row goes last, so it is the row that contactIndex points to.
            holder.adapter.cachedItems.add(aelPrice)

            aelItems = holder.adapter.cachedItems
        }



        // Example: 2 adults and 1 child give cachedItems [adult 1, adult 2, child 1, price], so
        // totalItems is 4.
        val totalItems = aelItems.size

        if ((toggleListener.item as CheckoutAel).isEnable) {
            holder.adapter.items.addAll(holder.adapterPosition+1, aelItems)
            // With the switch row at position 5, the rows go to 6–9 and contactIndex becomes 9,
            // which is the price row.
            holder.adapter.contactIndex = holder.adapterPosition+totalItems
            holder.adapter.notifyItemChanged(holder.adapterPosition)
            holder.adapter.notifyItemRangeInserted(holder.adapterPosition+1, totalItems)
        } else {

            (holder.adapterPosition+totalItems downTo holder.adapterPosition+1).forEach {
                holder.adapter.items.removeAt(it)
            }

            holder.adapter.notifyItemChanged(holder.adapterPosition)
            holder.adapter.notifyItemRangeRemoved(holder.adapterPosition+1, totalItems)
        }
    }

}
