/*
 * Callback that receives the saved contact, email and passenger list in one call.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;

public interface PassengerInfoCallback {
  void onContactAndPassengersSaved(String contact, String email, ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerObjList);
}
