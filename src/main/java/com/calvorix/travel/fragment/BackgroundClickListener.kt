/*
 * Dismisses the baggage dialog when its background is tapped.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class BackgroundClickListener(private val dialog: CarbinBaggageDialog) : View.OnClickListener {

    override fun onClick(v: View) {

        // Dismiss Dialog
        dialog.dismiss()
    }
}
