/*
 * On dismissal, calls clearDialogFlag with false on the checkout fragment, however the dialog was
 * closed.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

internal class ResetOnDismissListener internal constructor(private val fragment: AirCheckoutFragment) : DialogInterface.OnDismissListener {

  override fun onDismiss(dialog: DialogInterface) {

    this.fragment.clearDialogFlag(false)
  }
}
