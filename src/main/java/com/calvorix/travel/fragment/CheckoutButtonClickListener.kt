/*
 * A click listener that only calls dismissTask on the checkout fragment.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class CheckoutButtonClickListener(private val fragment: AirCheckoutFragment) : View.OnClickListener {
  override fun onClick(view: View) {
      this.fragment.dismissTask()
  }

}
