/*
 * A single shared button listener that cancels whichever dialog it is pressed in.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.cancel()
  }
}
