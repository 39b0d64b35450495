/*
 * Reports a tap on the map preview by posting a HotelDetailMapClick event on the default EventBus,
 * leaving the response to subscribers.
 */
package com.calvorix.travel.fragment.hotel

import android.view.View
import com.calvorix.travel.model.Event
import org.greenrobot.eventbus.EventBus

internal object MapPreviewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(Event.HotelDetailMapClick())
    }
}
