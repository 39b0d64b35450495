/*
 * Closes the given web view dialog on any click, whatever view was clicked.
 */
package com.calvorix.travel.fragment

import android.view.View

/**
 * The back button of the web view dialog closes the dialog.
 */
internal class BackClickListener(private val dialog: WebViewDialogFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    dialog.dismiss()
  }
}
