/*
 * Dismisses the given price dialog fragment whenever the attached view is clicked.
 */
package com.calvorix.travel.fragment

import android.view.View

class DismissClickListener2(private val dialog: AirCheckoutPriceFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
