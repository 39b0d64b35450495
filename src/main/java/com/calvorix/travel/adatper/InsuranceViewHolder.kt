/*
 * Binds the travel insurance row: localized texts, a per-traveller price, an underlined link to
 * details, a policy notice whose wording is a clickable link, and the selection switch with a
 * colored status message. Toggling the switch goes through InsuranceCheckedListener to
 * setInsuranceSelected. That method stores the choice, sets the adapter's keyboardShown flag so
 * updateMessageColor animates, scrolls, and posts an InsuranceSelect event.
 * InsuranceAnimatorListener clears keyboardShown when the animation ends, so later binds set the
 * color directly. The adapter's insuranceChecked flag is a one-shot request that bind consumes to
 * select insurance.
 */
package com.calvorix.travel.adatper

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutInsurance
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.Event
import org.greenrobot.eventbus.EventBus

class InsuranceViewHolder(val adapter: CheckoutAdapter, view: View) : CheckOutViewHolder(view) {
    override fun bind(item: CheckOutItem?) {
        if (item != null && item is CheckoutInsurance) {

            // Every view update below depends on insuranceObj; without it the row's views keep
            // their previous content.
            if (item.insuranceObj != null) {
                itemView.findViewById<TextView>(R.id.tvInsuranceTitle).text = LanguageHelper.getLocalizedString("checkout_travel_insurance", adapter.context)
                itemView.findViewById<TextView>(R.id.tvInsurancePropeties1).text = LanguageHelper.getLocalizedString("air_insurance_properties1", adapter.context)
                itemView.findViewById<TextView>(R.id.tvInsurancePropeties2).text = LanguageHelper.getLocalizedString("air_insurance_properties2", adapter.context)
                itemView.findViewById<TextView>(R.id.tvInsurancePropeties3).text = LanguageHelper.getLocalizedString("air_insurance_properties3", adapter.context)
                updateMessageColor(item)
                // A pending request selects insurance once. The flag is still true when
                // setInsuranceSelected copies it into isFromPopUpInsurance, so that event reports
                // true, and it is cleared only afterwards.
                if (adapter.insuranceChecked == true) {
                    setInsuranceSelected(item, true)
                    adapter.insuranceChecked = false
                }
                // The switch state is assigned before this item's listener is attached, so the
                // assignment does not reach the new InsuranceCheckedListener.
                itemView.findViewById<SwitchCompat>(R.id.swInsurance).isChecked = item.isSelectedInsurance
                itemView.findViewById<SwitchCompat>(R.id.swInsurance).setOnCheckedChangeListener(InsuranceCheckedListener(this, item))
                // The price is shown only when an exchange rate and a non-empty base currency are
                // available.
                if (adapter.context != null && AppConfig.exchangeRate != null) {
                    val userBaseCurrency = AppConfig.currencyCode
                    if (!userBaseCurrency.isNullOrEmpty() && item.insuranceObj != null) {
                        val preferCurrency = AppPrefs.getCurrency(adapter.context!!)
                        // When the preferred currency equals the base currency, the label and
                        // formatting of the base currency are used; otherwise the general currency
                        // label and float formatting are used.
                        val isPreferBase = userBaseCurrency == preferCurrency
                        // Price per traveller
                        val totalPrice = AppUtils.calcInsuranceTotal(item.insuranceObj, isPreferBase) / (AppPrefs.getConfigAdult(adapter.context!!) + AppPrefs.getConfigChild(adapter.context!!))
                        // totalPrice is the insurance total divided by adults plus children, e.g.
                        // a total of 300 for 2 adults and 1 child gives 100 per traveller.
                        val priceTemp: String? = if (isPreferBase) {
                            AppUtils.getCurrencyLabelFor(adapter.context, userBaseCurrency) + " " + AppUtils.formatAmount(userBaseCurrency, totalPrice)
                        } else {
                            AppUtils.getCurrencyLabel(adapter.context) + " " + AppUtils.formatFloatAmount(totalPrice)
                        }
                        // A zero price leaves the price and unit texts untouched, so they keep
                        // what they last showed.
                        if (totalPrice != 0f) {
                            itemView.findViewById<TextView>(R.id.tvInsurancePrice).text = priceTemp
                            itemView.findViewById<TextView>(R.id.tvInsurancePriceUnit).text = LanguageHelper.getLocalizedString("air_insurance_person", adapter.context)
                        }
                    }
                }
                itemView.findViewById<TextView>(R.id.tvInsuranceMore).text = LanguageHelper.getLocalizedString("air_insurance_more", adapter.context)
                // OR-ing in the underline flag keeps the existing paint flags.
                itemView.findViewById<TextView>(R.id.tvInsuranceMore).paintFlags = itemView.findViewById<TextView>(R.id.tvInsuranceMore).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                itemView.findViewById<TextView>(R.id.tvInsuranceMore).setOnClickListener(InsuranceDetailClickListener(this, item))

                if (adapter.context != null) {
                    // The same Hong Kong check chooses the notice text here and the policy
                    // document that PolicyLinkSpan opens.
                    val isHk = adapter.isHongKong()
                    val terms = LanguageHelper.getLocalizedString(if (isHk) "insurance_notice_detail" else "insurance_notice_detailSG", adapter.context)
                    val TNC = LanguageHelper.getLocalizedString("insurance_policyWordings", adapter.context)
                    // The policy wording replaces the placeholder and becomes a clickable link
                    val converted = SpannableStringBuilder(AppUtils.fromHtml(terms!!))
                    // The notice is expected to contain PLACEHOLDER; startIndex is its position in
                    // the text after HTML conversion.
                    val startIndex = converted.indexOf("PLACEHOLDER")
                    // The span covers TNC.length characters from where the placeholder began, e.g.
                    // placeholder at 10 with a 16-character wording spans 10 to 26. The indices
                    // are measured on the text after fromHtml.
                    val endIndex = startIndex + TNC.length
                    // replace edits the builder in place and returns it, so text is the notice
                    // with the wording in place of PLACEHOLDER.
                    val text = converted.replace(startIndex, startIndex + "PLACEHOLDER".length, TNC)
                    // A SpannableString copy of the result receives the link and color spans.
                    val spanString = SpannableString(text)
                    val span = PolicyLinkSpan(this, isHk)
                    // Both spans cover the same range, so exactly the substituted wording is
                    // clickable and colored.
                    spanString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(adapter.context, R.color.revamp_header_blue)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    itemView.findViewById<TextView>(R.id.tvInsurancePolicy).text = spanString
                    itemView.findViewById<TextView>(R.id.tvInsurancePolicy).isClickable = true
                    // LinkMovementMethod lets taps on the text reach the ClickableSpan; without it
                    // the wording would not respond.
                    itemView.findViewById<TextView>(R.id.tvInsurancePolicy).movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    /**
     * Does nothing when the value matches the item. Otherwise it stores the value, makes
     * updateMessageColor animate, scrolls the adapter with scrollToNewPassenger, and posts
     * InsuranceSelect flagged with the adapter's current insuranceChecked value.
     */
    fun setInsuranceSelected(item: CheckoutInsurance, isSelectedInsurance: Boolean) {
        if (item.isSelectedInsurance != isSelectedInsurance) {
            item.isSelectedInsurance = isSelectedInsurance
            // This must be set before updateMessageColor, which checks it to choose the animated
            // path.
            adapter.keyboardShown = true
            updateMessageColor(item)
            adapter.scrollToNewPassenger()
            val event = Event.InsuranceSelect(isSelectedInsurance)
            event.isFromPopUpInsurance = adapter.insuranceChecked
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Sets the status text to the protected or not-protected message, colored green when insured
     * and red when not. With keyboardShown set, the color animates over 500 ms from the opposite
     * color to the final one, e.g. selecting fades red to green and deselecting fades green to
     * red.
     */
    private fun updateMessageColor(item: CheckoutInsurance?) {
        if (item == null) {
            return
        }
        if (adapter.keyboardShown) {
            // The immediate color equals the animator's start color, so the first frame does not
            // jump.
            itemView.findViewById<TextView>(R.id.tvInsuranceMessage).setTextColor(ContextCompat.getColor(adapter.context, if (item.isSelectedInsurance) R.color.Red else R.color.color_green))
            val start = ContextCompat.getColor(adapter.context, if (item.isSelectedInsurance) R.color.Red else R.color.color_green)
            val end = ContextCompat.getColor(adapter.context, if (!item.isSelectedInsurance) R.color.Red else R.color.color_green)
            val animator = ValueAnimator.ofObject(ArgbEvaluator(), start, end)
            animator.duration = 500
            animator.addUpdateListener(MessageColorUpdateListener(this))
            // The end listener clears keyboardShown, so the next call without a new selection
            // takes the direct branch.
            animator.addListener(InsuranceAnimatorListener(this))
            animator.start()
        } else {
            itemView.findViewById<TextView>(R.id.tvInsuranceMessage).setTextColor(ContextCompat.getColor(adapter.context, if (!item.isSelectedInsurance) R.color.Red else R.color.color_green))
        }
        itemView.findViewById<TextView>(R.id.tvInsuranceMessage).text =
                LanguageHelper.getLocalizedString(if (item.isSelectedInsurance) "air_insurance_protected" else "air_insurance_not_protected", adapter.context)
    }

}
