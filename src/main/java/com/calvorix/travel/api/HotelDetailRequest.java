/*
 * Builds a JSON body naming one hotel plus the stay from ApiParams.addStay and parses the reply as
 * HotelDetailResultObj. Unlike the pricing and rules requests, it sends no rate plan code.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailResultObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.base.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class HotelDetailRequest extends ApiRequest<HotelDetailResultObj> {

    public HotelDetailRequest() {
    }

    /**
     * One hotel and its rooms for the stay.
     * A JSONException leaves the request without a body.
     */
    public final void fetchHotelDetail(Context context, String hotelCode, String checkIn, String checkOut, ArrayList<HotelPassengerObj> passengerList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CODE", hotelCode);
            // A null passenger list drops PASSENGER from the body, since addStay adds it only when
            // rooms are given.
            ApiParams.addStay(context, jsonObject, checkIn, checkOut, passengerList);

            setJsonBody(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
