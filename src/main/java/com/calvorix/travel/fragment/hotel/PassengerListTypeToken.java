/*
 * Gson type token for ArrayList<HotelPassengerObj>. HotelPassengerFragment passes its type to
 * fromJson so the copied list holds HotelPassengerObj items.
 */
package com.calvorix.travel.fragment.hotel;

import com.google.gson.reflect.TypeToken;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;

import java.util.ArrayList;

final class PassengerListTypeToken extends TypeToken<ArrayList<HotelPassengerObj>> {
    private HotelPassengerFragment fragment;

    PassengerListTypeToken(HotelPassengerFragment hotelPassengerFragment) {
        this.fragment = hotelPassengerFragment;
    }
}
