/*
 * Dismisses the insurance dialog when its close control is tapped.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class CloseClickListener2(private val dialog: InsuranceDialogFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        // Dismiss Dialog
        dialog.dismiss()
    }
}
