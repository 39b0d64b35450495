package com.calvorix.travel.fragment

import android.view.View

internal class CheckoutClickListener(private val fragment: AirCheckoutFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    // Nothing happens unless validation passes and a host activity exists.
    if (fragment.validateCheckout() && fragment.baseActivity != null) {
      // Offer the insurance pop-up first when no insurance has been chosen yet
      if (fragment.getCheckoutInsurance() != null && !fragment.getCheckoutInsurance()!!.isSelectedInsurance) {
        fragment.showRetryDialog()
        return
      }
      // Reached when there is no insurance row or insurance is already selected.
      fragment.goToPayment()
    }
  }
}
