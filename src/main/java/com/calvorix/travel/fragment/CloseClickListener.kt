/*
 * Click listener that dismisses the given price dialog fragment when tapped.
 */
package com.calvorix.travel.fragment

import android.view.View

class CloseClickListener(private val dialog: AirCheckoutPriceFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
