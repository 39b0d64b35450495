/*
 * Applies each calendar tap to the fragment's shared departDate and returnDate, then refreshes the
 * fragment's summary views; the tap may also confirm the dialog through onClick, as the continue
 * button would.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

final class DateSelectionHandler implements CalendarPickerView.OnDateSelectedListener {

    private CalendarFragment fragment;

    DateSelectionHandler(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    final public void onDateSelected(Date date) {
        // In range mode, a tap on or before the departure, or any tap once both dates are set,
        // starts a new range, and a later tap with only a departure set becomes the return. With
        // the departure on day 10, tapping day 8 restarts at 8 and tapping day 12 sets the return.
        // With no departure, a tap changes nothing.
        if (fragment.isHotelMode()) {
            if (CalendarFragment.compareDates(fragment.departDate, date) >= 0) {
                fragment.departDate = date;
                fragment.returnDate = null;
            } else if (fragment.departDate != null & fragment.returnDate != null) {
                fragment.departDate = date;
                fragment.returnDate = null;
            } else if (fragment.departDate != null) {
                fragment.returnDate = date;
            }
        } else {
            fragment.departDate = date;
        }

        fragment.updateDateViews();

        // outside hotel search, trip types other than 0 continue right after a date is picked
        if (!AppConfig.isHotelSearch && AppPrefs.getConfigTrips(fragment.getContext()) != 0) {
            fragment.onClick(fragment.continueButton);
        }
    }

    @Override
    public void onDateUnselected(Date date) {
    }
}
