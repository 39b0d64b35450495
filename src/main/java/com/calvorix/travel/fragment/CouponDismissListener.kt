/*
 * When the coupon dialog is dismissed, copies the fragment's coupon object and its number into the
 * checkout coupon and enables it. It then marks the contact as checked, refreshes prices and
 * scrolls the list to the insurance row.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import com.calvorix.travel.R

internal class CouponDismissListener internal constructor(private val fragment: AirCheckoutFragment) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface) {
    val checkoutCoupon = fragment.getCheckoutCoupon()
    if (checkoutCoupon != null) {
      // The code falls back to an empty string when there is no coupon object or its number is
      // null.
      var code: String? = ""
      val couponNum= fragment.getCouponObject()
      if (couponNum != null) {
        code = couponNum.couponNum
      }
      checkoutCoupon.code = code ?: ""
    }

    // These lines do nothing when there is no checkout coupon.
    fragment.getCheckoutCoupon()?.couponObject = fragment.getCouponObject()
    fragment.getCheckoutCoupon()?.isEnable = true
    fragment.getAdapter()?.contactChecked = true
    fragment.refreshPrices()
    // view!! throws if the fragment's view is already destroyed, so this must run while the
    // view exists.
    val recyclerView = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
    // The scroll target comes from getInsuranceIndex, read after the prices are refreshed.
    recyclerView.scrollToPosition(this.fragment.getInsuranceIndex())
  }
}
