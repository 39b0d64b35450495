/*
 * Dismisses the baggage dialog when its cancel button is tapped.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class CancelButtonClickListener(private val dialog: CarbinBaggageDialog) : View.OnClickListener {

    override fun onClick(v: View) {

        // Dismiss Dialog
        dialog.dismiss()
    }
}
