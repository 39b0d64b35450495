/*
 * Builds the JSON body for a multi-city flight search from the shared AppConfig.multiCityList and
 * from stored search preferences. Each leg becomes one MULTI_CITY entry. The top-level origin is
 * taken from the first leg and the top-level destination from the last. Cabin, the non-stop flag
 * and passenger counts are read from AppPrefs when searchMultiCity runs. If AppUtils.isNotEmpty
 * rejects the list, the method returns before setJsonBody is called.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager.DoSearchObject;
import com.calvorix.travel.api.DataObjectManager.MultiCityObj;
import com.calvorix.travel.base.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiCitySearchApi extends ApiRequest<DoSearchObject> {

    public MultiCitySearchApi() {

    }

    public final void searchMultiCity(Context context) {

        JSONObject searchObj = new JSONObject();
        try {
            searchObj.put("POS", AppPrefs.getPosCode(context));
            // The top-level departure date is the first leg's date; it is skipped when the list is
            // empty, which also ends the method further down.
            if (AppUtils.isNotEmpty(AppConfig.multiCityList))
                searchObj.put("OUT_DEPART_DATE_TIME", AppUtils.formatEnglishDate(context, AppConfig.multiCityList.get(0).departureDate));
            // Multi-city sends the same fixed return date that RoundTripSearchApi sends for
            // one-way trips.
            searchObj.put("RETURN_DEPART_DATE_TIME", "31-Dec-2049");
            if (AppPrefs.isConfigNonStop(context))
                searchObj.put("NON_STOP", "Y");
            else
                searchObj.put("NON_STOP", "N");
            // CARBIN is the same key that RoundTripSearchApi uses for the cabin value.
            searchObj.put("CARBIN", AppPrefs.getConfigCabin(context));

            JSONArray multiCityArray = new JSONArray();
            // Returning here skips setJsonBody, so the fields already put into searchObj are never
            // sent.
            if (!AppUtils.isNotEmpty(AppConfig.multiCityList))
                return;
            for (int i = 0; i < AppConfig.multiCityList.size(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    // A JSONException on one leg is caught inside the loop, so that leg is left
                    // out of the array and the loop moves on to the next leg.
                    MultiCityObj multiCityObj = AppConfig.multiCityList.get(i);
                    obj.put("DEST_CITY_CODE", multiCityObj.destCityCode);
                    obj.put("DEST_CITY_ENTERED", AppUtils.getBeforeComma(multiCityObj.destCityEntered));
                    obj.put("DEST_CITY_ID", multiCityObj.destCityId);
                    obj.put("DEST_COUNTRY_CODE", multiCityObj.destCountryCode);
                    obj.put("DEST_AIRPORT_CODE", multiCityObj.destAirportCode);

                    obj.put("ORIG_CITY_CODE", multiCityObj.orgCityCode);
                    obj.put("ORIG_CITY_ENTERED", AppUtils.getBeforeComma(multiCityObj.orgCityEntered));
                    obj.put("ORIG_CITY_ID", multiCityObj.orgCityId);
                    obj.put("ORG_COUNTRY_CODE", multiCityObj.orgCountryCode);
                    // Each leg carries its own formatted departure date, in addition to the first
                    // leg's date at the top level.
                    obj.put("OUT_DEPART_DATE_TIME", AppUtils.formatEnglishDate(context, multiCityObj.departureDate));
                    obj.put("ORIG_AIRPORT_CODE", multiCityObj.orgAirportCode);
                    multiCityArray.put(obj);

                    // The whole trip starts at the first leg's origin and ends at the last leg's destination
                    if (i == 0) {
                        searchObj.put("ORIG_CITY_CODE", multiCityObj.orgCityCode);
                        searchObj.put("ORIG_CITY_ENTERED", AppUtils.getBeforeComma(multiCityObj.orgCityEntered));
                        searchObj.put("ORIG_CITY_ID", multiCityObj.orgCityId);
                        searchObj.put("ORG_COUNTRY_CODE", multiCityObj.orgCountryCode);
                    }
                    // With three legs, the origin comes from index 0 and the destination from
                    // index 2; with one leg, i is both 0 and the last index, so that leg supplies
                    // both ends.
                    if (i == (AppConfig.multiCityList.size() - 1)) {
                        searchObj.put("DEST_CITY_CODE", multiCityObj.destCityCode);
                        searchObj.put("DEST_CITY_ENTERED", AppUtils.getBeforeComma(multiCityObj.destCityEntered));
                        searchObj.put("DEST_CITY_ID", multiCityObj.destCityId);
                        searchObj.put("DEST_COUNTRY_CODE", multiCityObj.destCountryCode);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }

            }

            // The array is attached only after the loop, so it holds every leg that was built
            // without an error.
            searchObj.put("MULTI_CITY", multiCityArray);
            // ROUND_TRIP N with TRAVEL_TYPE M marks this search; RoundTripSearchApi sends R or O
            // instead.
            searchObj.put("ROUND_TRIP", "N");
            searchObj.put("TRAVEL_TYPE", "M");

            // Passenger counts are sent as strings, e.g. 2 adults become "2".
            searchObj.put("NUM_TICKETS_ADT", String.valueOf(AppPrefs.getConfigAdult(context)));
            searchObj.put("NUM_TICKETS_CHD", String.valueOf(AppPrefs.getConfigChild(context)));
            searchObj.put("NUM_TICKETS_INF", String.valueOf(AppPrefs.getConfigInfant(context)));

            setJsonBody(context, searchObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
