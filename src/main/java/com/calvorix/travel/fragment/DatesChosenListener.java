/*
 * Receives the check-in and check-out strings when a hotel date range passes CalendarFragment's
 * duration check.
 */
package com.calvorix.travel.fragment;

public interface DatesChosenListener {
    void onDatesChosen(String checkin, String checkout);
}
