/*
 * Builds a JSON body with a search type, a code and the stay from ApiParams.addStay, and parses
 * the reply as HotelCityListObj.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCityListObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.base.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class CityListRequest extends ApiRequest<HotelCityListObj> {

    public CityListRequest() {
    }

    /**
     * The hotels of a city or zone (searchType with its code) for the stay.
     * A JSONException leaves the request without a body.
     */
    public final void fetchCityList(Context context, String searchType, String code, String checkIn, String checkOut, ArrayList<HotelPassengerObj> passengerList) {
        JSONObject jsonObject = new JSONObject();
        try {
            // TYPE and CODE go in first; addStay then adds CHECKIN and CHECKOUT, PASSENGER only
            // when rooms are given, then POS and LANG.
            jsonObject.put("TYPE", searchType);
            jsonObject.put("CODE", code);
            ApiParams.addStay(context, jsonObject, checkIn, checkOut, passengerList);

            setJsonBody(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
