/*
 * Handles the insurance dialog's cancel tap: it logs a screen view, notifies the dialog's callback
 * if one is set, and then dismisses the dialog.
 */
package com.calvorix.travel.fragment

import android.view.View
import com.calvorix.travel.AnalyticsTracker

internal class InsuranceCancelListener(private val dialog: InsuranceDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        // Track Screen View
        AnalyticsTracker.trackScreenInContext(dialog.activity, "Flight/Insurance Cancel Pop Up" + AnalyticsTracker.getPageSuffix())

        // Call Callback Function.
        dialog.callback?.onInsuranceCancel()

        // Dismiss Dialog
        dialog.dismiss()
    }
}
