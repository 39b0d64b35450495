/*
 * A dialog button handler that, when a coupon is pending, expands the adapter and clears the
 * pending flag. It then redraws the row at the fragment's validation error index.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

internal class CheckoutDialogClickListener internal constructor(private val fragment: AirCheckoutFragment) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    if (this.fragment.isCouponPending()) {
      this.fragment.getAdapter()?.expanded = true
      this.fragment.clearCouponPending(false)
    }
    val adapter = this.fragment.getAdapter()
    // This runs whether or not a coupon was pending.
    adapter?.notifyItemChanged(fragment.getValidateErrorIndex())
  }
}
