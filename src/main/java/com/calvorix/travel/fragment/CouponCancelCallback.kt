/*
 * Handles the reply to a coupon cancel request. When the server reports success, it clears the
 * fragment's checkout coupon, redraws the coupon and insurance rows and updates the displayed
 * price. On error it shows the server message. Each path hides the progress indicator and logs an
 * analytics event.
 */
package com.calvorix.travel.fragment

import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.api.DataObjectManager.ENetAuthObj
import com.calvorix.travel.api.EnetAuthApi
import com.calvorix.travel.model.Event.RequestError

class CouponCancelCallback(private val fragment: AirCheckoutFragment)
    : EnetAuthApi() {

    override fun onSuccess(o: Any?) {
        val enetAuthObj = o as ENetAuthObj?
        super.onSuccess(enetAuthObj)

        fragment.showProgress(false)

        // A reply with status false only hides progress: nothing is cleared, redrawn or tracked.
        if (enetAuthObj != null && enetAuthObj.status) {
            // Read before clearing so the cancel event can still report which code was removed.
            val originalCode = fragment.getCheckoutCoupon()?.code

            fragment.getCheckoutCoupon()?.code = ""
            fragment.getCheckoutCoupon()?.credit = ""
            fragment.getCheckoutCoupon()?.couponObject = null

            // Only these two rows are redrawn; the totals are refreshed through updatePriceDisplay
            // below.
            fragment.getAdapter()?.notifyItemChanged(fragment.getCouponIndex())
            fragment.getAdapter()?.notifyItemChanged(fragment.getInsuranceIndex())

            fragment.updatePriceDisplay()

            // now track event
            AnalyticsTracker.trackFragmentEvent(fragment, "Coupon Cancel", "Click", originalCode ?: "")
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

        AnalyticsTracker.trackFragmentEvent(fragment, "Coupon Error Cancel",
                AppUtils.nullToEmpty(e.msg), fragment.getCheckoutCoupon()?.code ?: "")
    }
}
