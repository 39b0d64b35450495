/*
 * Binds a single trip to a card: its title, the logo, their shared tint colour, and the flight
 * line view.
 */
package com.calvorix.travel.adatper

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.view.FlightLineView

class TripCardViewHolder(private val adapter: TripAdapter, itemView: View): TripViewHolder(adapter, itemView) {
    override fun bind(item: CheckOutItem?) {
        // Items that are not trips leave the card as it was.
        if (item == null || item !is DataObjectManager.CheckoutNewTrip) return

        // Return trips get the green tint and the return plane image, and other trips get blue and
        // the black plane image. The same colour tints both the title text and the logo.
        val color = ContextCompat.getColor(adapter.parent.adapter.context,
                if ((item as DataObjectManager.CheckoutNewTrip).isReturn) R.color.money_green_tapped else R.color.revamp_header_blue)

        // A null title shows as empty text instead of keeping a recycled card's old title.
        itemView.findViewById<TextView>(R.id.tvInfo).text = (item as DataObjectManager.CheckoutNewTrip).title ?: ""
        itemView.findViewById<TextView>(R.id.tvInfo).setTextColor(color)
        itemView.findViewById<ImageView>(R.id.imgLogo).setColorFilter(color)

        itemView.findViewById<ImageView>(R.id.imgLogo).setImageResource(
                if ((item as DataObjectManager.CheckoutNewTrip).isReturn)
                    R.drawable.img_air_ret_white
                else
                    R.drawable.img_air_black)
        itemView.findViewById<FlightLineView>(R.id.flightLineView).setFlights((item as DataObjectManager.CheckoutNewTrip).flightInfos)
    }

}
