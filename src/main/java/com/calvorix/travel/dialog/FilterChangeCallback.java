/*
 * Receives the whole filter state in one call: price bounds, departure and arrival windows,
 * duration bounds, four flags and two string selections.
 */
package com.calvorix.travel.dialog;

import java.util.ArrayList;

public interface FilterChangeCallback {
    void onFilterChanged(float minPrice, float maxPrice, long departureStart, long departureEnd, long arrivalStart, long arrivalEnd, int minDuration, int maxDuration, boolean directSelected, boolean connectionsSelected, boolean showAllStops, boolean showAllAirlines, ArrayList<String> firstSelection, ArrayList<String> secondSelection);
}
