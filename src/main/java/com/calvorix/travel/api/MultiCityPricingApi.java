/*
 * Checks pricing for a multi-city selection by building a JSON body. The body holds the session
 * id, three selected ids, one TRIP/LEG_ID pair for each entry in the shared
 * AppConfig.selectedTrips list, and the locale code. The list is read when the method runs, so it
 * must already hold the chosen legs in trip order. The request declares that the auth parameter is
 * needed.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.CheckPricingMultiCityObject;
import com.calvorix.travel.base.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiCityPricingApi extends ApiRequest<CheckPricingMultiCityObject> {

    public MultiCityPricingApi() {

    }

    public final void checkMultiCityPricing(Context context, String sessionId, int legId, int legIndex, int segmentId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SESS_ID", sessionId);
            // These ids go out as JSON numbers, while PricingApi sends the same keys as strings.
            jsonObject.put("SELECTED_SEGMENT", legId);
            jsonObject.put("OUTBOUND_LEG_ID", legIndex);
            jsonObject.put("INBOUND_LEG_ID", segmentId);

            JSONArray multiLegIdArr = new JSONArray();

            // Trips are numbered from 1
            for (int i = 0; i < AppConfig.selectedTrips.size(); i++) {
                JSONObject obj = new JSONObject();
                // With two selected trips, the array becomes TRIP "1" and TRIP "2", each paired
                // with its leg id as a string.
                obj.put("TRIP", String.valueOf(i + 1));
                obj.put("LEG_ID", String.valueOf(AppConfig.selectedTrips.get(i)));
                multiLegIdArr.put(obj);
            }

            jsonObject.put("MULTI_LEG_ID", multiLegIdArr);

            jsonObject.put("LANG", LanguageHelper.getLocaleCode(context));

            setJsonBody(context, jsonObject);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and setJsonBody is skipped, so no body
            // is set.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean needsAuthParam() {
        return true;
    }
}
