/*
 * On dismissal, clears the fragment's country-dialog flag by calling clearCountryDialog with
 * false.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

class ResetFlagOnDismissListener internal constructor(private val fragment: AirCheckoutFragment) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface) {
    this.fragment.clearCountryDialog(false)
  }
}
