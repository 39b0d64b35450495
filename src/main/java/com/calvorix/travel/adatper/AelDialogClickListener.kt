/*
 * Handles a pick in the AEL choice dialog for one passenger row. It stores the chosen AEL, the "no
 * need" flag and the label on that row's CheckoutAelInput, and shows the label at once. It then
 * has the adapter rebind the summary row at contactIndex with change animations off, and posts a
 * price change.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutAelInput

class AelDialogClickListener: DialogInterface.OnClickListener {

    private var adapterHolder: AelInputClickListener

    constructor(adapterHolder: AelInputClickListener) {
        this.adapterHolder = adapterHolder
    }

    /**
     * aelPosition is the dialog's item index. With an aelList of 3 entries, positions 0–2 pick an
     * AEL. Position 3 sets ael to null and ignore to true, and takes its label from names[3] if
     * names holds that entry, or the localized "no_need" text if not.
     */
    override fun onClick(di: DialogInterface?, aelPosition: Int) {
        (adapterHolder.item as CheckoutAelInput).aelPosition = aelPosition
        (adapterHolder.item as CheckoutAelInput).ael =
                if (AppUtils.isNotEmpty(adapterHolder.holder.aelList) && aelPosition >= 0 && aelPosition < adapterHolder.holder.aelList!!.size)
                    adapterHolder.holder.aelList?.get(aelPosition)
                else null
        // a position past the last AEL is the "no need" option
        (adapterHolder.item as CheckoutAelInput).ignore =
                AppUtils.isNotEmpty(adapterHolder.holder.aelList) && aelPosition >= 0 && aelPosition >= adapterHolder.holder.aelList!!.size
        (adapterHolder.item as CheckoutAelInput).text =
                if (adapterHolder.holder.names != null && aelPosition >= 0 && aelPosition < adapterHolder.holder.names!!.size)
                    adapterHolder.holder.names?.get(aelPosition)
                else LanguageHelper.getLocalizedString("no_need", adapterHolder.holder.adapter.context)
        adapterHolder.holder.itemView.findViewById<TextView>(R.id.tvAelInput).text = (adapterHolder.item as CheckoutAelInput).text
        // Set before the notify so that SummaryViewHolder's bind sees it and turns change
        // animations back on after this rebind.
        adapterHolder.holder.adapter.aelSelected = true
        adapterHolder.holder.adapter.setChangeAnimationsEnabled(false)
        adapterHolder.holder.adapter.notifyItemChanged(adapterHolder.holder.adapter.contactIndex)
        CheckoutAdapter.postAelPriceChange()
    }


}
