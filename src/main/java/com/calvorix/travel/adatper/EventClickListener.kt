/*
 * Posts a CountryClick event on the default EventBus with the row's passenger object and adapter
 * position; passenger must be non-null or the call throws.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.model.Event.CountryClick
import org.greenrobot.eventbus.EventBus

class EventClickListener(private val holder: PassengerGroupViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        EventBus.getDefault().post(CountryClick(holder.adapter.passenger!!.passengerObj, holder.adapterPosition))
    }
}
