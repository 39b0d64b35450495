/*
 * Passes the passengers picked in the selector to the city fragment, then refreshes its search
 * summary so the summary shows the new selection.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;

import java.util.ArrayList;

final class PassengerListener implements PassengerSelectionListener {
    private HotelCityFragment s;

    PassengerListener(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onPassengersSelected(ArrayList<HotelPassengerObj> passengers) {
        s.setPassengers(passengers);
        s.updateSearchSummary();
    }
}
