/*
 * Handles a tap on a passenger's country field. It stores that row's etCountry view on the
 * adapter, then posts a CountryClick event carrying the passenger object and the row's adapter
 * position.
 */
package com.calvorix.travel.viewholder

import android.view.View
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.model.Event
import com.calvorix.travel.view.CustomTextInputEditText
import org.greenrobot.eventbus.EventBus

internal class CountryClickListener(private val holder: CheckOutPassengerViewHolder,
                                    private val passenger: CheckoutPassenger?) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter?.familyEditText = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etCountry)
        EventBus.getDefault().post(Event.CountryClick(passenger!!.passengerObj, holder.adapterPosition))
    }
}
