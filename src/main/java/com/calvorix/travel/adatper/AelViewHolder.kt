/*
 * Binds the AEL switch row: the localized title and discount label, the terms line with a tappable
 * link, and the switch, whose state shows or hides the loAel section. Each bind attaches a new
 * AelSwitchListener for the bound item. The adapter field is what that listener, the toggle
 * runnable and the terms span use for context, the item lists and notifications.
 */
package com.calvorix.travel.adatper

import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutAel
import com.calvorix.travel.model.CheckOutItem

class AelViewHolder : CheckOutViewHolder {

    var adapter: CheckoutAdapter

    constructor(adapter: CheckoutAdapter, view: View) : super(view) {
        this.adapter = adapter
    }

    override fun bind(item: CheckOutItem?) {
        item?.let {

            // Any other item type leaves the views as they are.
            if (item is CheckoutAel) {
                itemView.findViewById<TextView>(R.id.tvAelTitle).text = LanguageHelper.getLocalizedString("air_checkout_ael_title", adapter.context)
                val discount = LanguageHelper.getLocalizedString("air_checkout_discount", adapter.context)
                // English uses one prefix string and every other language another; the prefix is
                // placed before the localized discount word.
                val discountNumber = if (LanguageHelper.getSavedLanguage(adapter.context) == "en") "15% " else "85"
                itemView.findViewById<TextView>(R.id.tvAelTitleDiscount).text = "$discountNumber$discount"
                itemView.findViewById<LinearLayout>(R.id.loAel).visibility = if (item.isEnable) View.VISIBLE else View.GONE


                itemView.findViewById<TextView>(R.id.tvAelMsg).text = LanguageHelper.getLocalizedString("air_checkout_ael_msg", adapter.context)

                val tncUrlApi = LanguageHelper.getLocalizedString("air_checkout_ael_tnc", adapter.context)
                val tncString = LanguageHelper.getLocalizedString("air_checkout_ael_tnc_placeholder", adapter.context)

                // The span covers only the text that replaces "PLACEHOLDER". For the template
                // "Read PLACEHOLDER now" and the replacement "terms", startIndex is 5 and endIndex
                // is 10, which covers exactly "terms".
                val startIndex = tncUrlApi.indexOf("PLACEHOLDER", 0, false)
                val endIndex = startIndex + tncString.length
                val finalTncText = tncUrlApi.replace("PLACEHOLDER", tncString, false)
                val builder = SpannableString(finalTncText)

                builder.setSpan(TncClickableSpan(this), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(adapter.context, R.color.revamp_header_blue)),startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                itemView.findViewById<TextView>(R.id.tvAelTnc).text = builder
                itemView.findViewById<TextView>(R.id.tvAelTnc).isClickable = true
                // LinkMovementMethod is what passes taps on the TextView through to the
                // TncClickableSpan.
                itemView.findViewById<TextView>(R.id.tvAelTnc).movementMethod = LinkMovementMethod.getInstance()

                // The checked state is set before the new listener is attached, so this assignment
                // is not reported to that listener.
                itemView.findViewById<SwitchCompat>(R.id.swAel).isChecked = item.isEnable
                itemView.findViewById<SwitchCompat>(R.id.swAel).setOnCheckedChangeListener(AelSwitchListener(this, item))

            }


        }
    }


}
