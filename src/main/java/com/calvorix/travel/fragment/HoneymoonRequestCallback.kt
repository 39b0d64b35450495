/*
 * Handles the honeymoon request that LandingFragment.loadHoneymoonUrl starts. Both outcomes hide
 * the loading stub. On success the returned URL is stored in fragment.url and opened, so later
 * taps reuse it without a new request.
 */
package com.calvorix.travel.fragment

import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.HoneyMoodObject
import com.calvorix.travel.api.HoneyMoodLoader
import com.calvorix.travel.model.Event

class HoneymoonRequestCallback(val fragment: LandingFragment) : HoneyMoodLoader() {

    override fun onSuccess(`object`: Any?) {

        val obj = `object` as HoneyMoodObject?

        val viewStub = (fragment.findViewCached(R.id.viewStub))
        viewStub?.visibility = View.GONE
        fragment.url = obj?.url?:""
        AppUtils.openUrl(fragment.context, "${fragment.url}")
    }

    override fun onRequestError(event: Event.RequestError) {
        ( fragment.findViewCached(R.id.viewStub))?.visibility = View.GONE
    }
}
