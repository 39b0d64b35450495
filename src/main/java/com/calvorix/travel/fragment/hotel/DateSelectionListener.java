/*
 * Receives the calendar's chosen dates, stores them as the hotel check-in and check-out
 * preferences, then has the search form re-read them.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.fragment.DatesChosenListener;

final class DateSelectionListener implements DatesChosenListener {
    private HotelSearchBoxFragment fragment;

    DateSelectionListener(HotelSearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDatesChosen(String depDate, String retDate) {
        AppPrefs.setHoCheckin(fragment.getContext(), depDate);
        AppPrefs.setHoCheckOut(fragment.getContext(), retDate);

        // applyDates reads the stored dates back and may still replace them with the configured
        // dates if they fail its checks.
        fragment.applyDates();
    }
}
