/*
 * Handles an item picked from a list: a DataObjectManager.Item sends its code to the fragment's
 * onCountryChange and its areaCode to the adapter's name text.
 */
package com.calvorix.travel.fragment

import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.dialog.ItemSelectedCallback

internal class AreaDeselectListener internal constructor(private val fragment: AirCheckoutFragment) : ItemSelectedCallback {
  override fun onItemSelected(item: Any?) {
    // Any other value, including null, is ignored.
    if (item is DataObjectManager.Item) {
      val countryCode = item.code
      fragment.onCountryChange(countryCode)
      val adapter = fragment.getAdapter()
      adapter?.setNameText(item.areaCode)
    }
  }
}
