/*
 * Fills the fare rules remarks row with a localized title and message, fetched by fixed keys
 * through LanguageHelper with the fragment's activity. The listItem argument is never read, so
 * every bind shows the same text.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.TextView
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R

class RemarksViewHolder(private val adapter3: FlightDetailsAdapter,
                        itemView: View) : ItemViewHolder(adapter3, itemView) {
    override fun bind(listItem: ListItem?) {
        val tvFareRulesRemarksTitle = itemView.findViewById(R.id.tvFareRulesRemarksTitle) as TextView
        tvFareRulesRemarksTitle.text = LanguageHelper.getLocalizedString("air_fare_rules_remarks_title",
                adapter3.parentFragment.activity)
        val tvFareRulesRemarksMsg = itemView.findViewById(R.id.tvFareRulesRemarksMsg) as TextView
        tvFareRulesRemarksMsg.text = LanguageHelper.getLocalizedString("air_fare_rules_remarks_msg",
                adapter3.parentFragment.activity)
    }

}
