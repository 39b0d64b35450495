/*
 * Opens the AEL terms page when the linked part of the terms line is tapped. The page's language
 * path is picked from the saved language of the holder's adapter context.
 */
package com.calvorix.travel.adatper

import android.text.style.ClickableSpan
import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper

class TncClickableSpan: ClickableSpan {

    private var viewHolder: AelViewHolder

    constructor(viewHolder: AelViewHolder) {
        this.viewHolder = viewHolder
    }

    override fun onClick(widget: View?) {
        // "sc" and "tc" get the "chi" path segment; every other saved language gets "eng".
        val url = "https://www.travelshop.example/${ if (LanguageHelper.getSavedLanguage(viewHolder.adapter.context) == "sc" || LanguageHelper.getSavedLanguage(viewHolder.adapter.context) == "tc") "chi" else "eng" }/retailair/ael_tnc.htm"
        AppUtils.openUrl(viewHolder.adapter.context, url)
    }
}
