/*
 * A click listener that dismisses the insurance dialog without calling its callback.
 */
package com.calvorix.travel.fragment

import android.view.View

internal class DismissClickListener3 internal constructor(private val fragment: InsuranceDialogFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    this.fragment.dismiss()
  }
}
