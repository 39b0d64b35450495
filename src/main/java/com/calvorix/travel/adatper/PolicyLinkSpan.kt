/*
 * Opens the policy document when the linked wording is tapped. The localized policy address,
 * chosen for Hong Kong or not, is appended to a fixed document viewer prefix and opened through
 * AppUtils.openUrl.
 */
package com.calvorix.travel.adatper

import android.text.style.ClickableSpan
import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper

class PolicyLinkSpan(private val holder: InsuranceViewHolder, private val isHongKong: Boolean) : ClickableSpan() {
    override fun onClick(widget: View) {
        val builder = StringBuilder("http://docs.google.com/gview?embedded=true&url=")
                .append(LanguageHelper.getLocalizedString(if (isHongKong) "insurance_policy" else "insurance_policySG", holder.adapter.context))
        AppUtils.openUrl(holder.adapter.context, builder.toString())
    }

}
