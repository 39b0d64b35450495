/*
 * On dismissal, clears the fragment's nationality-dialog flag by calling clearNationalityDialog
 * with false.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

class ResetFlagOnDismissListenerB internal constructor(private val fragment: AirCheckoutFragment) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface) {
    this.fragment.clearNationalityDialog(false)
  }
}
