/*
 * Marks the checkout fragment for refresh when a request ends, with the same effect on success and
 * on error.
 */
package com.calvorix.travel.fragment

import com.calvorix.travel.model.Event.RequestError

class RequestResultListener internal constructor(private val fragment: AirCheckoutFragment) : RequestListener {
  override fun onSuccess() {
    this.fragment.markNeedRefresh(true)
  }

  override fun onError(error: RequestError) {
    this.fragment.markNeedRefresh(true)
  }
}
