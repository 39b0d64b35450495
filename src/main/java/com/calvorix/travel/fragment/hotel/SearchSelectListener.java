/*
 * Stores the two dates chosen in the picker as the search fragment's depDate and retDate, then
 * refreshes its summary.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.fragment.DatesChosenListener;

final class SearchSelectListener implements DatesChosenListener {
    private HotelDetailSearchFragment fragment;

    SearchSelectListener(HotelDetailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDatesChosen(String depDate, String retDate) {
        fragment.depDate = depDate;
        fragment.retDate = retDate;
        fragment.updateSummary();
    }
}
