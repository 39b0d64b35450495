/*
 * Binds the AEL price summary row from a CheckoutAelPrice. It adds up the original and current
 * prices of the AEL picked on each passenger input, formats both in the saved currency, and shows
 * the total or a dash. It also completes the step begun in AelDialogClickListener by turning
 * change animations back on after a selection.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutAelPrice
import com.calvorix.travel.model.CheckOutItem

class SummaryViewHolder : CheckOutViewHolder {

    private var adapter: CheckoutAdapter

    constructor(adapter: CheckoutAdapter, view: View) : super(view) {
        this.adapter = adapter
    }

    override fun bind(item: CheckOutItem?) {
        item?.let {

            if (item is CheckoutAelPrice) {
                itemView.findViewById<TextView>(R.id.tvSummaryDiscount).visibility = View.GONE

                itemView.findViewById<TextView>(R.id.tvSummaryOriginalTitle).text = "${LanguageHelper.getLocalizedString("air_checkout_sim_price", adapter.context)}:"
                itemView.findViewById<TextView>(R.id.tvSummaryTotalTitle).text = "${LanguageHelper.getLocalizedString("air_checkout_sim_total_price", adapter.context)}:"


                var totalOriginalPrice = 0.0f
                var totalPrice = 0.0f

                // Inputs with no AEL picked, or with prices that parseFloatOrZero reads as zero,
                // add nothing. Example: picks priced "100" and "80" with original prices "120" and
                // "100", plus one "no need" input, give totalPrice 180 and totalOriginalPrice 220.
                if (AppUtils.isNotEmpty(item.checkoutAelInputs)) {
                    item.checkoutAelInputs!!.forEachIndexed { _, checkoutAelInput ->
                        totalOriginalPrice += AppUtils.parseFloatOrZero(checkoutAelInput.ael?.origPrice)
                        totalPrice += AppUtils.parseFloatOrZero(checkoutAelInput.ael?.price)
                    }
                }

                var totalOriginalPriceStr = ""
                var totalPriceStr = ""

                // The elvis operator binds tighter than ==, so the saved currency is compared with
                // currencyCode, or with "" when that is null. On a match the amounts are formatted
                // as they are; otherwise they are first converted with AppConfig.exchangeRate.
                if (AppPrefs.getCurrency(adapter.context) == AppConfig.currencyCode?: "") {
                    totalOriginalPriceStr = AppUtils.formatCurrencyAmount(AppConfig.currencyCode?: "", totalOriginalPrice)
                    totalPriceStr = AppUtils.formatCurrencyAmount(AppConfig.currencyCode?: "", totalPrice)
                } else {
                    totalOriginalPriceStr = AppUtils.formatPriceWithCurrency(AppUtils.convertCurrency(AppConfig.exchangeRate, totalOriginalPrice))
                    totalPriceStr = AppUtils.formatPriceWithCurrency(AppUtils.convertCurrency(AppConfig.exchangeRate, totalPrice))
                }

                // A total of zero shows "-" and hides the original-price line.
                itemView.findViewById<TextView>(R.id.tvSummaryTotal).text = if (totalPrice > 0.0f) totalPriceStr else "-"
                itemView.findViewById<TextView>(R.id.tvSummaryOriginal).text = totalOriginalPriceStr
                itemView.findViewById<RelativeLayout>(R.id.loSummaryOriginalPrice).visibility = if (totalPrice > 0.0f) View.VISIBLE else View.GONE

                // Runs only on the rebind that followed an AEL pick, and clears the flag so later
                // binds leave the animations as they are.
                if (adapter.aelSelected) {
                    adapter.setChangeAnimationsEnabled(true)
                    adapter.aelSelected = false
                }

            }

        }
    }
}
