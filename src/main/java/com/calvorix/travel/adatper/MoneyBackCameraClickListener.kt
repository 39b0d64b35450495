/*
 * Posts an AirMoneyBackCamera event with the holder's adapter position, read at click time so it
 * matches the row's current place.
 */
package com.calvorix.travel.adatper

import android.view.View

import com.calvorix.travel.model.Event

import org.greenrobot.eventbus.EventBus

class MoneyBackCameraClickListener(private val holder: MoneyBackViewHolder): View.OnClickListener {
    override fun onClick(view: View?) {
        EventBus.getDefault().post(Event.AirMoneyBackCamera(holder.adapterPosition))
    }

}
