/*
 * Hands the dates chosen in the picker to the city fragment as start and end, then refreshes its
 * search summary.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.fragment.DatesChosenListener;

final class StringPairListener implements DatesChosenListener {
    private HotelCityFragment s;

    StringPairListener(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onDatesChosen(String startDate, String endDate) {
        s.setDates(startDate, endDate);
        s.updateSearchSummary();
    }
}
