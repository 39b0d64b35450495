/*
 * Gson type token that captures ArrayList of HotelPassengerObj, letting Gson convert that generic
 * list type despite erasure.
 */
package com.calvorix.travel.fragment.hotel;

import com.google.gson.reflect.TypeToken;
import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;

final class PassengerListTypeToken2
        extends TypeToken<ArrayList<HotelDataObjectManager.HotelPassengerObj>> {
  private HotelDetailEditFragment fragment;

  PassengerListTypeToken2(HotelDetailEditFragment fragment) {
    this.fragment = fragment;
  }
}
