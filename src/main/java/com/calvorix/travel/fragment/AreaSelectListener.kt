/*
 * Handles an item picked from a list by passing its code to setCountryCode and its areaCode to the
 * adapter's given-name text.
 */
package com.calvorix.travel.fragment

import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.dialog.ItemSelectedCallback

internal class AreaSelectListener internal constructor(private val fragment: AirCheckoutFragment) : ItemSelectedCallback {
  override fun onItemSelected(item: Any?) {
    if (item is DataObjectManager.Item) {
      val countryCode = item.code
      fragment.setCountryCode(countryCode)
      // If the fragment has no adapter, only the country code is set.
      val adapter = fragment.getAdapter()
      adapter?.setGivenNameText(item.areaCode)
    }
  }
}
