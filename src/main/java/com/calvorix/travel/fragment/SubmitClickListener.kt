/*
 * A click listener that shows the checkout fragment's summary dialog directly, without setting the
 * scroll-pending flag.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class SubmitClickListener internal constructor(private val fragment: AirCheckoutFragment) : View.OnClickListener {

  override fun onClick(view: View) {
    fragment.showSummaryDialog()
  }
}
