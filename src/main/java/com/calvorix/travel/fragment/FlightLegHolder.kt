/*
 * Fills one flight-leg row from the item's legInfo: airports, dates and times, flight number,
 * duration, aircraft, cabin class and baggage. It then tints the labels and connection lines and
 * picks the plane image by whether the item is selected. Expanded items hide the trip label and
 * show the connection block instead. Items without legInfo are skipped.
 */
package com.calvorix.travel.fragment

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import java.util.Locale

class FlightLegHolder(private val fragment: FlightDetailsAdapter, view: View) : ItemViewHolder(fragment, view) {
  override fun bind(item: ListItem?) {
    if (item != null && item is LegItem) {
      val legInfo = item.legInfo ?: return
      itemView.apply {
        val v = this
        (findViewById(R.id.tvTripStatus) as TextView).apply {
          // Selected items read as inbound; otherwise, when rules are shown, the label is the
          // air_md_flight text plus a 1-based number, so index 0 shows 1.
          text = when {
            item.isSelected -> LanguageHelper.getLocalizedString("air_inbound", v.context)
            item.isRulesShown -> LanguageHelper.getLocalizedString("air_md_flight", v.context) + " " + (item.index + 1)
            else -> LanguageHelper.getLocalizedString("air_outbound", v.context)
          }
          visibility = if (item.isExpanded) View.GONE else View.VISIBLE
        }
        (findViewById(R.id.loConnection) as RelativeLayout).apply {
          visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        }
        (findViewById(R.id.tvConnection) as TextView).apply {
          text = LanguageHelper.getLocalizedString("air_connection_time", v.context) + " " + (item.label ?: "")
        }

        (findViewById(R.id.tvFromCityCode) as TextView).text = legInfo.depAirPortCode ?: ""
        (findViewById(R.id.tvToCityCode) as TextView).text = legInfo.arrAirPortCode ?: ""

        // The country suffix is added only when a name exists, so a null or empty country leaves
        // just the airport name.
        val fromCountry = if (!legInfo.depCountryName.isNullOrEmpty()) " - ${legInfo.depCountryName}" else ""
        val toCountry = if (!legInfo.arrCountryName.isNullOrEmpty()) " - ${legInfo.arrCountryName}" else ""
        (findViewById(R.id.tvFromAirport) as TextView).text = (legInfo.depAirportName ?: "") + fromCountry
        (findViewById(R.id.tvToAirport) as TextView).text = (legInfo.arrAirportName ?: "") + toCountry
        (findViewById(R.id.tvFromDate) as TextView).text = AppUtils.formatLongDate(v.context, legInfo.depDate) + " " + AppUtils.formatTimeHHmm(legInfo.depTime ?: "")
        (findViewById(R.id.tvToDate) as TextView).text = AppUtils.formatLongDate(v.context, legInfo.arrDate) + " " + AppUtils.formatTimeHHmm(legInfo.arrTime ?: "")
        (findViewById(R.id.tvFlightNo) as TextView).text = (legInfo.carrierName ?: "") + " - " + (legInfo.carrier ?: "") + (legInfo.flightNum ?: "")

        // flightTime is split as minutes: 135 gives 2 hours and 15 minutes through 135 / 60 and
        // 135 % 60. A value parsed to zero or below, or no price key, gives an empty duration.
        val duration = legInfo.airPriceKey?.let {
          val time = AppUtils.parseIntOrZero(it.flightTime)
          if (time <= 0) "" else
            AppUtils.formatHoursMinutes(time / 60, time % 60)
        } ?: ""
        (findViewById(R.id.tvDuration) as TextView).text = duration
        (findViewById(R.id.tvFlightType) as TextView).text = LanguageHelper.getLocalizedString("air_aircraft", v.context) + " - " + (legInfo.airCraft ?: "")
        (findViewById(R.id.tvClass) as TextView).text = LanguageHelper.getLocalizedString("air_class_" + legInfo.carin.toLowerCase(Locale.US), v.context)

        var luggage = AppUtils.formatBaggage(legInfo, true)
        // The baggage prefix is added only when formatBaggage returns something other than the
        // localized no-baggage text, so this check depends on both producing the same string.
        if (luggage != LanguageHelper.getLocalizedString("air_no_baggage_long", v.context)) {
          luggage = LanguageHelper.getLocalizedString("air_checkout_baggage_msg", v.context) + " " + luggage
        }
        (findViewById(R.id.tvLuggage) as TextView).text = luggage

        (findViewById(R.id.tvChangeAiport) as TextView).apply {
          text = LanguageHelper.getLocalizedString("airport_change", v.context)
          // The airport-change note appears only for items flagged isRemarksShown.
          visibility = if (item.isRemarksShown) View.VISIBLE else View.GONE
        }

        // The colour is resolved from the application context; selected items use the return
        // colour, others the departure colour.
        var color = ContextCompat.getColor(AppsApplication.getAppContext(),
            if (item.isSelected) R.color.color_air_flight_detail_ret else R.color.color_air_flight_detail_dep)
        (findViewById(R.id.tvTripStatus) as TextView).setTextColor(color)
        (findViewById(R.id.tvFromCityCode) as TextView).setTextColor(color)
        (findViewById(R.id.tvToCityCode) as TextView).setTextColor(color)
        (findViewById(R.id.tvFromAirport) as TextView).setTextColor(color)
        (findViewById(R.id.tvToAirport) as TextView).setTextColor(color)
        (findViewById(R.id.tvConnection) as TextView).setTextColor(color)
        (findViewById(R.id.lineConnectionLeft) as View).setBackgroundColor(color)
        (findViewById(R.id.lineConnectionRight) as View).setBackgroundColor(color)
        (findViewById(R.id.imgFlight) as ImageView).apply {
          setImageResource(if (item.isSelected) R.drawable.img_flight_details_return else R.drawable.img_flight_details)

        }
      }
    }
  }
}
