/*
 * Receives the edited room list from HotelPassengerFragment when continue is pressed.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;

import java.util.ArrayList;

public interface PassengerSelectionListener {
    void onPassengersSelected(ArrayList<HotelPassengerObj> arrayList);
}
