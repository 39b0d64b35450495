/*
 * Handles the reply to a coupon request for AirCheckoutFragment. On success it stores the returned
 * coupon, recalculates prices and schedules a follow-up on the list. On error it shows the server
 * message. Both paths hide the progress indicator and log an analytics event.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.CouponApi
import com.calvorix.travel.api.DataObjectManager.CouponObject
import com.calvorix.travel.model.Event.RequestError

class CouponApplyCallback constructor(val fragment: AirCheckoutFragment)
    : CouponApi() {

    override fun onSuccess(o: Any?) {
        val couponObject = o as CouponObject?
        super.onSuccess(couponObject)



        fragment.showProgress(false)

        if (couponObject != null) {
            // If getCheckoutCoupon() returns null, the coupon is not stored and the event label
            // below becomes empty.
            fragment.getCheckoutCoupon()?.couponObject = couponObject

            fragment.refreshPrices()

            // The runnable runs later on the UI thread, after this callback returns; nothing is
            // posted when the fragment has no view.
            fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)?.post(CouponApplyRunnable(this@CouponApplyCallback))

            // now track event
            AnalyticsTracker.trackFragmentEvent(fragment, "Coupon Apply", "Click",
                    fragment.getCheckoutCoupon()?.couponObject?.couponNum ?: "")
        }
    }

    override fun onRequestError(e: RequestError) {
        super.onRequestError(e)

        fragment.showProgress(false)

        val errMsg = e.msg
        if (!errMsg.isNullOrEmpty()) {
            fragment.getHostActivity().showMessageDialog(
                    LanguageHelper.getLocalizedString("reminder", fragment.context),
                    e.msg,
                    LanguageHelper.getLocalizedString("ok", fragment.context),
                    null, null, null, true)
        }

        // The error event is logged even when no dialog was shown.
        AnalyticsTracker.trackFragmentEvent(fragment, "Coupon Error Apply",
                AppUtils.nullToEmpty(e.msg), fragment.getCheckoutCoupon()?.code ?: "")
    }
}
