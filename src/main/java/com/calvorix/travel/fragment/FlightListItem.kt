/*
 * Holds the flights of the picker, null when there are none, and a title that stays null until it
 * is set.
 */
package com.calvorix.travel.fragment

import com.calvorix.travel.api.DataObjectManager.FlightInfo

/**
 * The fare-rules route picker row; FareRulesViewHolder fills in the flights and the route title.
 */
class FlightListItem(var flightInfos: ArrayList<FlightInfo>?) : ListItem() {
    var title: String? = null
}
