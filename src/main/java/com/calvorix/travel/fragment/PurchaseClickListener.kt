/*
 * Handles the purchase button: it logs the confirm screen view, notifies the callback's
 * onInsuranceConfirm if a callback is set, and then dismisses the dialog.
 */
package com.calvorix.travel.fragment

import android.view.View
import com.calvorix.travel.AnalyticsTracker

internal class PurchaseClickListener internal constructor(private val fragment: InsuranceDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AnalyticsTracker.trackScreenInContext(fragment.activity, "Flight/Insurance Confirm Pop Up" + AnalyticsTracker.getPageSuffix())
        val callback = fragment.callback
        // Confirm runs before dismiss, while the dialog is still showing.
        callback?.onInsuranceConfirm()
        this.fragment.dismiss()
    }
}
