/*
 * Binds the terms row of the checkout. Two toggles, one for accepting the terms and one for
 * receiving email, flip flags on the item and mirror them in the layouts' activated state. The row
 * also builds one sentence from a localized pattern with four link texts filled in. applySpan then
 * finds each link text in that sentence and makes it blue and clickable. Each link posts its own
 * EventBus event, so whatever subscribes to those events decides what opens.
 */
package com.calvorix.travel.adatper

import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.Event
import org.greenrobot.eventbus.EventBus

class TncViewHolder(
    private val adapter: CheckoutAdapter,
    view: View
) : CheckOutViewHolder(view) {

    override fun bind(item: CheckOutItem?) {
        val ctx = adapter.context
        // Returns without binding when the item is another kind or the adapter has no context.
        if (item !is DataObjectManager.CheckoutTnc || ctx == null) {
            return
        }
        itemView.findViewById<TextView>(R.id.tvEmailReceive).text =
            LanguageHelper.getLocalizedString("hotel_checkout_email", ctx)
        itemView.findViewById<RelativeLayout>(R.id.loTnc).isActivated = item.isAccepTnC
        itemView.findViewById<RelativeLayout>(R.id.loEmailReceive).isActivated = item.isAccepEmail
        // The click changes only the item's flag and this view, without notifying the adapter. The
        // state survives rebinding because it is read back from the item above.
        itemView.findViewById<RelativeLayout>(R.id.loTnc).setOnClickListener {
            item.isAccepTnC = !item.isAccepTnC
            itemView.findViewById<RelativeLayout>(R.id.loTnc).isActivated = item.isAccepTnC
        }
        itemView.findViewById<RelativeLayout>(R.id.loEmailReceive).setOnClickListener {
            item.isAccepEmail = !item.isAccepEmail
            itemView.findViewById<RelativeLayout>(R.id.loEmailReceive).isActivated = item.isAccepEmail
        }
        // When this is true the four link texts come from LanguageHelper. Otherwise the fixed
        // English resource strings are used.
        val useEng = AppUtils.isNonSpecialLocale()
        val fareRules = if (useEng) {
            LanguageHelper.getLocalizedString("checkout_fare_rules", ctx)
        } else {
            ctx.getString(R.string.checkout_fare_rules_en)
        }
        val importantNotes = if (useEng) {
            LanguageHelper.getLocalizedString("important_notes", ctx)
        } else {
            ctx.getString(R.string.important_notes_en)
        }
        val tnc = if (useEng) {
            LanguageHelper.getLocalizedString("checkout_tandc", ctx)
        } else {
            ctx.getString(R.string.checkout_tandc_en)
        }
        val privacy = if (useEng) {
            LanguageHelper.getLocalizedString("checkout_privacy", ctx)
        } else {
            ctx.getString(R.string.checkout_privacy_en)
        }
        val pattern = LanguageHelper.getLocalizedString("air_checkout_tnc", ctx)
        // The pattern must take four string arguments in this order, because each link is found
        // afterwards by searching for its text in the result.
        val text = String.format(pattern, fareRules, importantNotes, tnc, privacy)
        val spannable = SpannableString(text)
        applySpan(spannable, text, fareRules, object : ClickableSpan() {
            override fun onClick(widget: View) {
                EventBus.getDefault().post(Event.FareRules())
            }
        })
        applySpan(spannable, text, importantNotes, object : ClickableSpan() {
            override fun onClick(widget: View) {
                EventBus.getDefault().post(Event.ImportantNotes())
            }
        })
        applySpan(spannable, text, tnc, object : ClickableSpan() {
            override fun onClick(widget: View) {
                EventBus.getDefault().post(Event.Tnc())
            }
        })
        applySpan(spannable, text, privacy, object : ClickableSpan() {
            override fun onClick(widget: View) {
                EventBus.getDefault().post(Event.Privacy())
            }
        })
        itemView.findViewById<TextView>(R.id.tvTnc).text = spannable
        itemView.findViewById<TextView>(R.id.tvTnc).isClickable = true
        // The link movement method is what sends touches on the text to the ClickableSpan onClick
        // handlers. Without it the spans would be coloured but would not respond to clicks.
        itemView.findViewById<TextView>(R.id.tvTnc).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Styles only the first place the segment appears in fullText. For example, in "Read A and B"
     * the segment "A" gives start 5 and end 6.
     */
    private fun applySpan(
        spannable: SpannableString,
        fullText: String,
        segment: String,
        clickableSpan: ClickableSpan
    ) {
        val start = fullText.indexOf(segment)
        val end = segment.length + start
        // A segment missing from the text, where indexOf returns -1, gets no span. The end value
        // worked out just before is then ignored.
        if (start == -1) {
            return
        }
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge of the span
        // would become part of it.
        spannable.setSpan(clickableSpan, start, end, 18)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(adapter.context, R.color.revamp_header_blue)), start, end, 18)
    }
}
