/*
 * Defines the insurance pop-up dialog. It is created with a callback through
 * buildInsuranceCallback and inflates its layout in onCreateView. Once the activity exists, it
 * logs a screen view, fills the texts from localized strings, sets the content padding by language
 * and attaches a listener to each tappable area. The purchase listener calls the callback's
 * confirm method and then dismisses, while the cancel area only dismisses.
 */
package com.calvorix.travel.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R

class InsuranceDialogFragment : BaseDialogFragment() {

    /**
     * Held only in this field, not in the arguments bundle, so a fragment the system recreates
     * starts with null; PurchaseClickListener checks for null, so a purchase then only dismisses.
     */
    var callback: InsuranceDialogCallback? = null
    companion object {
        /**
         * Sets the callback after construction, so the fragment keeps the default no-argument
         * constructor.
         */
        fun buildInsuranceCallback(callback: InsuranceDialogCallback?): InsuranceDialogFragment {
            val fragment = InsuranceDialogFragment()
            fragment.callback = callback
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_insurance_pop_up, container, false)
    }

    /**
     * The setup runs here because both the view and the activity exist by now; each view!! depends
     * on onCreateView having returned a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AnalyticsTracker.trackScreenInContext(activity, "Flight/Insurance Pop Up" + AnalyticsTracker.getPageSuffix())

        view!!.findViewById<TextView>(R.id.tvInsurancePopMsg1).text=LanguageHelper.getLocalizedString("air_insurance_pop_msg1", activity)


        view!!.findViewById<TextView>(R.id.tvInsurancePopMsg2).text=LanguageHelper.getLocalizedString("air_insurance_pop_msg2", activity)

        view!!.findViewById<TextView>(R.id.tvInsurancePurchase).text=LanguageHelper.getLocalizedString("air_insurance_pop_purchase", activity)

        view!!.findViewById<TextView>(R.id.tvInsuranceNoNeed).text=LanguageHelper.getLocalizedString("no_need", activity)

        // A bitwise or adds the underline flag and keeps the flags already set.
        view!!.findViewById<TextView>(R.id.tvInsuranceNoNeed).paintFlags = view!!.findViewById<TextView>(R.id.tvInsuranceNoNeed).paintFlags or Paint.UNDERLINE_TEXT_FLAG




        // Margins in pixels are 15 dp vertical and 20 dp horizontal normally, with 45 dp
        // horizontal for the tc and sc languages.
        val normalVerticalMargin = AppUtils.dpToPx(context, 15f).toInt()
        val normalHorizontalMargin = AppUtils.dpToPx(context, 20f).toInt()
        val largeHorizontalMargin = AppUtils.dpToPx(context, 45f).toInt()
        var contentMarginH = normalHorizontalMargin
        val locale = LanguageHelper.getSavedLanguage(activity)

        // Any other saved language code, or null, uses the normal 20 dp.
        if(locale == "tc" || locale == "sc") {
            contentMarginH = largeHorizontalMargin;
        } else {
            contentMarginH = normalHorizontalMargin;
        }
        view!!.findViewById<LinearLayout>(R.id.loContent).setPadding(contentMarginH,normalVerticalMargin, contentMarginH,normalVerticalMargin)
        // The cancel area, purchase text, decline text and background each get their own listener,
        // all holding this fragment.
        view!!.findViewById<RelativeLayout>(R.id.loCancel).setOnClickListener(DismissClickListener3(this))
        view!!.findViewById<TextView>(R.id.tvInsurancePurchase).setOnClickListener(PurchaseClickListener(this))
        view!!.findViewById<TextView>(R.id.tvInsuranceNoNeed).setOnClickListener(InsuranceCancelListener(this))
        view!!.findViewById<View>(R.id.loBackground).setOnClickListener(CloseClickListener2(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
