/*
 * Fills the baggage dialog's list with one row per flight leg. Each row shows the route, a
 * localized cabin class and formatted baggage text. The adapter reads the dialog's flightInfos
 * list on every call instead of copying it, so the list must be set before the list binds.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import java.util.Locale

class CarbinBaggageAdapter(private val dialog: CarbinBaggageDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: CarbinBaggageViewHolder
        val inflater = LayoutInflater.from(parent.context)
        viewHolder = CarbinBaggageViewHolder(this, inflater.inflate(R.layout.cell_carbin_baggage_dialog, parent, false))
        return viewHolder
    }

    override fun getItemCount(): Int {
        // The row count follows the dialog's current list; when AppUtils.isNotEmpty rejects it, no
        // rows are shown.
        return if (AppUtils.isNotEmpty(dialog.flightInfos)) dialog.flightInfos!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CarbinBaggageViewHolder) {

            val flightInfo: DataObjectManager.FlightInfo?
            if (AppUtils.isNotEmpty(dialog.flightInfos) && position >= 0 && position < dialog.flightInfos!!.size)
                flightInfo = dialog.flightInfos!![position]
            else
                flightInfo = null

            val legInfo = flightInfo?.legInfo

            holder.itemView.findViewById<TextView>(R.id.tvTrip).text = legInfo?.depAirPortCode + " - " + legInfo?.arrAirPortCode

            val lang = legInfo?.carin?.toLowerCase(Locale.US)
            // Builds a lookup key from the lowercased cabin value; for example, "Y" becomes
            // "air_class_y".
            val id = "air_class_$lang"
            holder.itemView.findViewById<TextView>(R.id.tvCarbin).text = LanguageHelper.getLocalizedString(id, dialog.context)

            holder.itemView.findViewById<TextView>(R.id.tvBaggage).text = AppUtils.formatBaggage(legInfo, false)
        }
    }
}
