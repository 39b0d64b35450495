/*
 * Binds a cancellation-rule row: it writes the parent fragment's rule text for the item's type
 * into tvText, and on subtype rows fills tvCStext with a linkified customer-service note.
 */
package com.calvorix.travel.fragment

import android.support.v4.content.ContextCompat
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R

class CancellationRuleHolder(private val fragment: FlightDetailsAdapter, view: View) : ItemViewHolder(fragment, view) {
  override fun bind(item: ListItem?) {
    // Non-type items, or rows bound before rules exist, return early and keep their previous
    // content.
    if (item == null || item !is TypeItem || fragment.parentFragment.currentRules == null) return

    itemView.apply {
      val context = this.context
      (findViewById(R.id.tvCStext) as TextView).apply {
        // the customer service note is shown only when there is no rule text at all
        visibility =
            if (item is SubtypeItem && (fragment.parentFragment.currentRules?.isNotEmpty() != true
                || fragment.parentFragment.currentRules?.map { it.value ?: "" }?.fold("") { acc, s -> acc + s }.isNullOrEmpty())) View.VISIBLE else View.GONE
        if (item is SubtypeItem) text = String.format(LanguageHelper.getLocalizedString("rules_new_cancellation", context), AppUtils.getCustomerServiceEmail(context))
        if (item is SubtypeItem) {
          setLinkTextColor(ContextCompat.getColor(context, R.color.revamp_header_blue))
          isClickable = true
          Linkify.addLinks(this, Linkify.ALL)
        }
      }

      // A null type looks up the empty key; a missing entry gives an empty string.
      var text : String = fragment.parentFragment.currentRules?.get(item.type ?: "") ?: ""

      // For type PE, the localized lower text follows the rule after a blank line, or stands alone
      // when the rule is empty.
      if (item.type.equals("PE", ignoreCase = false)) {
        val lower = LanguageHelper.getLocalizedString("rules_cancellation_lower", fragment.parentFragment.activity)
        text = if (text.isNotEmpty()) (text + "\n\n" + lower) else lower
      }
      (findViewById(R.id.tvText) as TextView).text = text
    }
  }
}
