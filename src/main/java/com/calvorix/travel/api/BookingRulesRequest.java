/*
 * Builds a JSON body naming a hotel and one rate plan, adds the stay from ApiParams.addStay, and
 * parses the reply as HotelBookingRulesObj. setJsonBody runs last, so the body is set only after
 * every put has succeeded.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.HotelDataObjectManager.HotelBookingRulesObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.base.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class BookingRulesRequest extends ApiRequest<HotelBookingRulesObj> {

    public BookingRulesRequest() {
    }

    /**
     * The booking rules and cancellation policy of one room option.
     * A JSONException leaves the request without a body.
     */
    public final void fetchBookingRules(Context context, String hotelCode, String ratePlanCode, String checkIn, String checkOut, ArrayList<HotelPassengerObj> passengerList) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null code or rate plan removes the key instead of sending null, because
            // JSONObject.put drops the key when given null.
            jsonObject.put("CODE", hotelCode);
            jsonObject.put("RATE_PLAN_CODE", ratePlanCode);
            ApiParams.addStay(context, jsonObject, checkIn, checkOut, passengerList);

            setJsonBody(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
