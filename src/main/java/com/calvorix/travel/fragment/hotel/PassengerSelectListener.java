/*
 * Stores the guest list picked in the search sheet on the search fragment, as the same list
 * object, and refreshes the summary through updateSummary.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;

import java.util.ArrayList;

final class PassengerSelectListener implements PassengerSelectionListener {
    private HotelDetailSearchFragment fragment;

    PassengerSelectListener(HotelDetailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPassengersSelected(ArrayList<HotelPassengerObj> passengers) {
        fragment.passengers = passengers;
        fragment.updateSummary();
    }
}
