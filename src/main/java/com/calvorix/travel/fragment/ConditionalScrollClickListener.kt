/*
 * A dialog button handler that shows the coupon dialog only when the fragment reports a coupon as
 * applied; otherwise the click does nothing.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

internal class ConditionalScrollClickListener internal constructor(private val fragment: AirCheckoutFragment) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    if (this.fragment.isCouponApplied()) {
        this.fragment.showCouponDialog()
    }
  }
}
