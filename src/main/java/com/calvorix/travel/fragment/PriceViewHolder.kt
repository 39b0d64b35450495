/*
 * Fills the price row. It compares the user's saved currency with the app's currency code to
 * decide whether an exchange line and a pay-currency note are shown.
 */
package com.calvorix.travel.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R

class PriceViewHolder(private val adapter: AirDialogAdapter, view: View) :
        AirDialogViewHolder(view) {

    override fun bind(item: DialogItem?) {
        // Nothing is bound when the configured currency code is empty, so a recycled row keeps its
        // old values.
        if (item != null && item is PriceItem && !TextUtils.isEmpty(AppConfig.currencyCode)) {
            val context = AppsApplication.getAppContext()
            val currency = AppPrefs.getCurrency(context)

            // show display item
            val isCurrencyEqual = currency.equals(AppConfig.currencyCode)

            // The check ignores case: "ph" or "PH" picks the bundled string resource, and any
            // other language picks the localized key.
            val isPH = LanguageHelper.getSavedLanguage(context).equals("ph", true)
            val title = if (isPH)
                context.getString(R.string.air_price_details_ph_total_price)
            else
                LanguageHelper.getLocalizedString("air_checkout_total_price", context)

            // Example: saved currency USD with currency code TWD shows the exchange line with
            // displayPrice, titles the pay line checkout_equivalent and shows the note. Equal
            // codes hide both and title the pay line with the total.
            itemView.findViewById<LinearLayout>(R.id.loExchange).visibility = if (!isCurrencyEqual) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvExchangeTitle).text = title
            itemView.findViewById<TextView>(R.id.tvExchange).text = item.displayPrice ?: ""

            // show pay item
            itemView.findViewById<TextView>(R.id.tvPayTitle).text = if (!isCurrencyEqual)
                LanguageHelper.getLocalizedString("checkout_equivalent", context)
            else
                title
            itemView.findViewById<TextView>(R.id.tvPay).text = item.payPrice ?: ""

            itemView.findViewById<TextView>(R.id.tvPayMsg).visibility = if (!isCurrencyEqual) View.VISIBLE else View.GONE
            // The note text is filled even while it is hidden.
            itemView.findViewById<TextView>(R.id.tvPayMsg).text = String.format(
                    LanguageHelper.getLocalizedString("transaction_pay_currency_message", itemView.context),
                    AppConfig.currencyCode)
        }
    }
}
