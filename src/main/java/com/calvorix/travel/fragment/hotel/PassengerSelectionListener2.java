/*
 * Receives the passenger picker's result, saves it, and refreshes the search form's room, adult
 * and child counts.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;

final class PassengerSelectionListener2 implements PassengerSelectionListener {
    private HotelSearchBoxFragment fragment;

    PassengerSelectionListener2(HotelSearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPassengersSelected(ArrayList<HotelDataObjectManager.HotelPassengerObj> passengers) {
        AppUtils.saveHotelPassengers(passengers);
        // updatePassengers rereads the list through AppPrefs.getHotelPassengers and recounts it,
        // so the save must come first.
        fragment.updatePassengers();
    }
}
