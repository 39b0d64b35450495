/*
 * Posts a PaxExtClick event on the default EventBus for each click. As a singleton it holds no row
 * or passenger.
 */
package com.calvorix.travel.viewholder

import android.view.View
import com.calvorix.travel.model.Event
import org.greenrobot.eventbus.EventBus

internal object PaxExtClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(Event.PaxExtClick())
    }
}
