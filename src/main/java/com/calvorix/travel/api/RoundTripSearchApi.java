/*
 * Builds the form parameters for a one-way or round-trip flight search and hands them to the
 * ApiRequest base. Origin, destination, dates, cabin, the non-stop flag and passenger counts are
 * all read from AppPrefs when searchRoundTrip runs, so they must be saved beforehand. Optional
 * affiliate and cookie maps are appended as their toString text.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager.DoSearchObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class RoundTripSearchApi extends ApiRequest<DoSearchObject> {

    public RoundTripSearchApi() {
    }

    public final void searchRoundTrip(Context context, HashMap<String, String> affiliates, HashMap<String, String> cookie) {

        Map<String, String> params = new HashMap<>();
        params.put("POS", AppPrefs.getPosCode(context));
        params.put("ORG_CITY_ID", AppPrefs.getConfigFromCityId(context));
        params.put("ORG_CITY_CODE", AppPrefs.getConfigFromCode(context));
        params.put("ORIG_CITY_ENTERED", AppUtils.getBeforeComma(AppPrefs.getConfigFromName(context)));
        params.put("ORIG_AIRPORT_CODE", AppPrefs.getConfigFromAirport(context));
        params.put("ORG_COUNTRY_CODE", AppPrefs.getConfigFromCountryCode(context));
        // Three destination fields are read straight from the preferences with their own
        // fallbacks, a dash or a single space, instead of through AppPrefs getters.
        params.put("DEST_CITY_ID", AppPrefs.getPrefs(context).getString("key_config_to_cityid", "-"));
        params.put("DEST_CITY_CODE", AppPrefs.getConfigToCode(context));
        params.put("DEST_CITY_ENTERED", AppUtils.getBeforeComma(AppPrefs.getConfigToName(context)));
        params.put("DEST_AIRPORT_CODE", AppPrefs.getPrefs(context).getString("key_config_to_airport", " "));
        params.put("DEST_COUNTRY_CODE", AppPrefs.getPrefs(context).getString("key_config_to_country_code", "-"));
        params.put("OUT_DEPART_DATE_TIME", AppUtils.formatEnglishDate(context, AppPrefs.getConfigDepartDate(context)));
        // Trip type 1 is one-way and 0 is round trip
        params.put("RETURN_DEPART_DATE_TIME", AppPrefs.getConfigTrips(context) == 1 ? "31-Dec-2049" : AppUtils.formatEnglishDate(context, AppPrefs.getConfigReturnDate(context)));
        params.put("CARBIN", AppPrefs.getConfigCabin(context));
        if (AppPrefs.isConfigNonStop(context))
            params.put("NON_STOP", "Y");
        else
            params.put("NON_STOP", "N");

        // Any trip type other than 0 or 1 sends neither ROUND_TRIP nor TRAVEL_TYPE, yet it still
        // sends the formatted return date.
        if (AppPrefs.getConfigTrips(context) == 0) {
            params.put("ROUND_TRIP", "Y");
            params.put("TRAVEL_TYPE", "R");
        } else if (AppPrefs.getConfigTrips(context) == 1) {
            params.put("ROUND_TRIP", "N");
            params.put("TRAVEL_TYPE", "O");
        }

        params.put("NUM_TICKETS_ADT", String.valueOf(AppPrefs.getConfigAdult(context)));
        params.put("NUM_TICKETS_CHD", String.valueOf(AppPrefs.getConfigChild(context)));
        params.put("NUM_TICKETS_INF", String.valueOf(AppPrefs.getConfigInfant(context)));

        // The maps are sent through HashMap.toString, e.g. {a=1, b=2}, not as JSON; a null map
        // leaves its key out.
        if (affiliates != null)
            params.put("AFFILIATE", affiliates.toString());
        if (cookie != null)
            params.put("COOKIE", cookie.toString());

        setPostParams(context, params);
    }

}
