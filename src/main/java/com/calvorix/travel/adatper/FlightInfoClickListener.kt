/*
 * One shared click handler that posts a FlightInfoClick event on the default EventBus, whatever
 * view was clicked.
 */
package com.calvorix.travel.adatper

import android.view.View

import com.calvorix.travel.model.Event

import org.greenrobot.eventbus.EventBus

object FlightInfoClickListener: View.OnClickListener {
    override fun onClick(view: View?) {
        EventBus.getDefault().post(Event.FlightInfoClick())
    }
}
