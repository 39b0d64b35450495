/*
 * Dismisses the coupon prefill dialog when its root view is tapped.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class CouponBackgroundClickListener(private val dialog: CouponPrefillDialog) : View.OnClickListener {

    override fun onClick(v: View) {

        // Dismiss Dialog
        dialog.dismiss()
    }
}
