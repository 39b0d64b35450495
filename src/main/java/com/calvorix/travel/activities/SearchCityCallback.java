/*
 * Resolves one entry of a multi-city trip through city/airport autocomplete and records it in
 * activity.resultJson. Each callback carries its index into cities; a match is written as a JSON
 * object keyed by that pair's first value plus a suffix, and control then moves to access$3100
 * with index + 1. A null or empty reply, or a request error, ends in access$4200 with a toast
 * instead, so that callback hands no further index on.
 */
package com.calvorix.travel.activities;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.CityCompleteSearchApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

import java.util.List;

import org.json.JSONObject;

final class SearchCityCallback extends CityCompleteSearchApi {
    private LandingFragmentActivity activity;
    private int index;
    private Pair pair;
    private List cities;
    private String label;

    SearchCityCallback(LandingFragmentActivity activity, int index, Pair pair, List cities, String label) {
        this.activity = activity;
        this.index = index;
        this.pair = pair;
        this.cities = cities;
        this.label = label;
    }

    @Override
    protected final void onResult(Object tag) {
        DataObjectManager.CityCompleteObject completeObj = (DataObjectManager.CityCompleteObject) tag;
        super.onResult(completeObj);

        // The null test runs first so the list sizes are read only on a real reply; both lists
        // empty counts as no result.
        if (completeObj == null || (completeObj.result.cityList.size() <= 0 && completeObj.result.airportList.size() <= 0)) {
            LandingFragmentActivity.access$4200(this.activity);
            Toast.makeText(LandingFragmentActivity.access$4900(this.activity), LanguageHelper.getLocalizedString("airport_error_no_result", LandingFragmentActivity.access$5000(this.activity)), 0).show();
            return;
        } else {
            // Even indices hold the origin ("o"), odd indices the destination ("d")
            if (completeObj.result.cityList.size() > 0) {
                // Only the entry at index 0 saves its country code to preferences, taken from the
                // first city match.
                if (this.index == 0) {
                    AppPrefs.setConfigToMultiCityFirstCountryCode(LandingFragmentActivity.access$4700(this.activity), completeObj.result.cityList.get(0).countryCode);
                }
                try {
                    // JSONObject.put throws JSONException, so each block is wrapped; a failed put
                    // leaves resultJson unchanged for this index because resultJson.put runs last,
                    // yet the flow still moves on.
                    final JSONObject jSONObject = new JSONObject();
                    if (this.index % 2 == 0) {
                        jSONObject.put("id", pair.first);
                        jSONObject.put("origCityName", completeObj.result.cityList.get(0).name);
                        jSONObject.put("origCountyCode", completeObj.result.cityList.get(0).countryCode);
                        jSONObject.put("origCityId", completeObj.result.cityList.get(0).cityId);
                        // Key example: index 4 whose pair's first is "2" stores under "2o", and
                        // the odd branch would use "2d"; the id field comes from the constructor's
                        // pair, not from cities.
                        activity.resultJson.put(((String) (((Pair) cities.get(this.index)).first)).toString() + "o", jSONObject);
                    } else {
                        jSONObject.put("id", pair.first);
                        jSONObject.put("destCityName", completeObj.result.cityList.get(0).name);
                        jSONObject.put("destCountyCode", completeObj.result.cityList.get(0).countryCode);
                        jSONObject.put("destCityId", completeObj.result.cityList.get(0).cityId);
                        activity.resultJson.put(((String) (((Pair) cities.get(this.index)).first)).toString() + "d", jSONObject);
                    }
                } catch (final Exception ignored) {
                }
            } else if (completeObj.result.airportList.size() > 0) {
                if (this.index == 0) {
                    AppPrefs.setConfigToMultiCityFirstCountryCode(LandingFragmentActivity.access$4800(this.activity), completeObj.result.airportList.get(0).countryCode);
                }
                try {
                    final JSONObject jSONObject = new JSONObject();
                    if (this.index % 2 == 0) {
                        jSONObject.put("id", pair.first);
                        jSONObject.put("origCityName", completeObj.result.airportList.get(0).name);
                        jSONObject.put("origCountyCode", completeObj.result.airportList.get(0).countryCode);
                        jSONObject.put("origCityId", completeObj.result.airportList.get(0).cityId);
                        activity.resultJson.put(((String) (((Pair) cities.get(this.index)).first)).toString() + "o", jSONObject);
                    } else {
                        jSONObject.put("id", pair.first);
                        jSONObject.put("destCityName", completeObj.result.airportList.get(0).name);
                        jSONObject.put("destCountyCode", completeObj.result.airportList.get(0).countryCode);
                        jSONObject.put("destCityId", completeObj.result.airportList.get(0).cityId);
                        activity.resultJson.put(((String) (((Pair) cities.get(this.index)).first)).toString() + "d", jSONObject);
                    }
                } catch (final Exception ignored) {
                }
            }
            // Reached after either list was used, including when a JSON put failed.
            LandingFragmentActivity.access$3100(this.activity, cities, this.index + 1);
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        AppUtils.logAppName("MD getSearchCityList error.");
        LandingFragmentActivity.access$4200(activity);
        // Without a server message the localized network error is shown; with one, the toast shows
        // "error, " plus label rather than the server text.
        if (TextUtils.isEmpty(requestError.msg)) {
            Toast.makeText(LandingFragmentActivity.access$5100(activity), LanguageHelper.getLocalizedString("error_network_connection", LandingFragmentActivity.access$5200(activity)), 0).show();
        } else {
            Toast.makeText(LandingFragmentActivity.access$5300(activity), "error, " + label, 0).show();
        }
    }
}
