/*
 * Shows a coupon popup that states the discount amount with an animated coin image. The text block
 * runs only when an exchange rate, a currency code and an activity are all present. It compares
 * the saved currency with the paid currency to choose the displayed price and to decide whether to
 * show an "equivalent" line. The POS code picks one of two message layouts. The coin animation and
 * the tap-to-dismiss listener are set up whether or not the text block runs.
 */
package com.calvorix.travel.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager

class CouponPrefillDialog : FadeDialogFragment() {

    /**
     * Sets each coin frame's duration in milliseconds; five frames give a 500 ms loop.
     */
    private val frameDuration = 100
    private var coinAnimation: AnimationDrawable? = null
    /**
     * Must be set before the dialog is shown; its discountAMT supplies the discount figure.
     */
    var coupon: DataObjectManager.CouponObject? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_coupon_prefill, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If any of these checks fails, the texts keep their layout defaults.
        if (AppConfig.exchangeRate != null && !AppConfig.currencyCode.isNullOrEmpty() && activity != null) {

            val paidCurrency = AppConfig.currencyCode
            val saveCurrency = AppPrefs.getCurrency(activity)

            // A case-insensitive match means no conversion is needed; for example, "hkd" equals
            // "HKD".
            val equal = saveCurrency.equals(paidCurrency, ignoreCase = true)

            val amt = AppConfig.exchangeRate
            val disAmt = AppUtils.parseFloatOrZero(coupon?.discountAMT)
            // Multiplies the discount through the exchange rate; the result is used only when the
            // currencies differ.
            val exchangedAmt = AppUtils.convertCurrency(amt, disAmt)

            val posCode = AppPrefs.getPosCode(activity)

            // A POS code of "tw" or "sg" selects the "_tw" slogan and the single spanned message
            // instead of separate text views.
            val simpleChinese = posCode.equals("tw", ignoreCase = true) || posCode.equals("sg", ignoreCase = true)

            view!!.findViewById<TextView>(R.id.tvMessage).text = LanguageHelper.getLocalizedString(if (simpleChinese) "coupon_prefill_slogan_tw" else "coupon_prefill_slogan", activity)

            val language = LanguageHelper.getSavedLanguage(activity)
            var spacer = ""
            // Languages "tc" and "sc" get no space between a label and the currency; every other
            // language gets a single space.
            if (!(language.equals("tc") || language.equals("sc")))
                spacer = " "

            // With matching currencies, the original discount is formatted in the paid currency;
            // otherwise the converted amount is shown.
            val displayPrice = if (equal) AppUtils.formatAmount(paidCurrency, disAmt) else AppUtils.formatFloatAmount(exchangedAmt)

            val currency = if (equal) paidCurrency else saveCurrency

            val txt2 = LanguageHelper.getLocalizedString("coupon_prefill_msg_tw", activity)
            // The localized template takes two arguments in this order: the currency, then the
            // price.
            val msg2 = String.format(txt2, currency, displayPrice)
            val txt3 = SpannableString(msg2)
            // Finds the first occurrence of the price so it can be highlighted; if it is not
            // found, the message stays plain.
            val position = msg2.indexOf(displayPrice)

            if (position != -1) {
                val color = ContextCompat.getColor(activity!!, R.color.color_coupon_orange)
                txt3.setSpan(ForegroundColorSpan(color), position, position + displayPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both spans cover the same end-exclusive range; for example, a price "50" at
                // index 9 spans 9 to 11.
                txt3.setSpan(RelativeSizeSpan(1.1f), position, position + displayPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Description
            val text1 = LanguageHelper.getLocalizedString("coupon_prefill_msg", activity)
            val msg1 = "$text1$spacer$currency"

            // The "_tw" layout puts the price inside this single message; the other layout builds
            // it from separate label, price and end views.
            view!!.findViewById<TextView>(R.id.tvSaveMsg).text = if (simpleChinese) txt3 else msg1

            view!!.findViewById<TextView>(R.id.tvSaveMsgEnd).text = LanguageHelper.getLocalizedString("coupon_prefill_msg_end", activity)

            // Price
            view!!.findViewById<TextView>(R.id.tvDisplayPrice).text = displayPrice
            view!!.findViewById<TextView>(R.id.tvSaveMsgEnd).visibility = if (simpleChinese) View.GONE else View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvDisplayPrice).visibility = if (simpleChinese) View.GONE else View.VISIBLE

            // Equivalent
            val equivalentPrice = "(" + LanguageHelper.getLocalizedString("checkout_equivalent", activity) + spacer + AppUtils.formatCurrencyAmount(paidCurrency, disAmt) + ")"
            view!!.findViewById<TextView>(R.id.tvEquivalent).text = equivalentPrice
            view!!.findViewById<TextView>(R.id.tvEquivalent).visibility = if (equal) View.GONE else View.VISIBLE
        }

        // Runs independently of the text block above, so the coins animate even when the message
        // is not filled in.
        if (activity != null) {

            // Create a new AnimationDrawable
            coinAnimation = AnimationDrawable()

            // Add each frame to our animation drawable
            coinAnimation?.addFrame(ContextCompat.getDrawable(activity!!, R.drawable.coins1), frameDuration)
            coinAnimation?.addFrame(ContextCompat.getDrawable(activity!!, R.drawable.coins2), frameDuration)
            coinAnimation?.addFrame(ContextCompat.getDrawable(activity!!, R.drawable.coins3), frameDuration)
            coinAnimation?.addFrame(ContextCompat.getDrawable(activity!!, R.drawable.coins4), frameDuration)
            coinAnimation?.addFrame(ContextCompat.getDrawable(activity!!, R.drawable.coins5), frameDuration)

            // Makes the frames repeat continuously instead of stopping on the last one.
            coinAnimation?.isOneShot = false

            AppUtils.setViewBackground(view!!.findViewById<ImageView>(R.id.imgCoin), coinAnimation)
            // Starts only after the drawable is set as the ImageView background, so the animation
            // plays inside the view.
            coinAnimation?.start()
        }

        // Tapping anywhere on the root view dismisses the popup.
        view?.setOnClickListener(CouponBackgroundClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
