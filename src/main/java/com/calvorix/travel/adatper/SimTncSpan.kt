/*
 * A clickable text span that opens the SIM terms page in the browser. It picks the Chinese page
 * when the saved language is "sc" or "tc", and the English page for any other value.
 */
package com.calvorix.travel.adatper

import android.text.style.ClickableSpan
import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper

class SimTncSpan internal constructor(
    private val holder: SimViewHolder
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val language = LanguageHelper.getSavedLanguage(holder.owner.context)
        val suffix = if (language == "sc" || language == "tc") "chi" else "eng"
        AppUtils.openUrl(holder.owner.context, "https://www.travel-booking.example/$suffix/retailair/sim_tnc.htm")
    }
}
