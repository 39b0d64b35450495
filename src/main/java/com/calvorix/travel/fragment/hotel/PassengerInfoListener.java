/*
 * Receives the saved dates and guests, stores them as the main fragment's check-in, check-out and
 * passengers, then rebinds the summary and reloads the detail.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;

import java.util.ArrayList;

final class PassengerInfoListener implements PassengerInfoCallback {
    private HotelDetailMainFragment fragment;

    PassengerInfoListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onContactAndPassengersSaved(String depDate,
                                                  String retDate,
                                                  ArrayList<HotelPassengerObj> passengers) {
        fragment.checkInDate = depDate;
        fragment.checkOutDate = retDate;
        fragment.passengers = passengers;
        // The fields are assigned first because bindDateAndRoomInfo and reloadHotelDetail take no
        // arguments.
        fragment.bindDateAndRoomInfo();
        fragment.reloadHotelDetail();
    }
}
