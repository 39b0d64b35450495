/*
 * Handles the city list response. Only a non-null response with status "success" and a result
 * carrying a city list is used; anything else leaves preferences unchanged. The whole list is
 * stored with AppUtils.storeAirportList. Then the first city whose country matches the stored
 * point of sale has its id, name, country code, city code and airport code saved as the ConfigFrom
 * settings, and the search ends there. List order therefore decides which city wins.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.CityCompleteApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event.RequestError;

final class CityCompleteCallback extends CityCompleteApi {
    private BaseFragmentActivity launcher;

    CityCompleteCallback(BaseFragmentActivity activity) {
        launcher = activity;
    }

    @Override
    protected final void onSuccess(Object obj) {
        DataObjectManager.CityCompleteObject result = (DataObjectManager.CityCompleteObject)obj;
        super.onSuccess(obj);

        if (result != null) {
            if (result.result != null &&
                    result.result.cityList != null &&
                    result.status != null &&
                    result.status.equals("success")) {
                String homeCountry = AppPrefs.getPosCode(launcher);
                AppUtils.storeAirportList(launcher, result.result.cityList);
                for (DataObjectManager.CityAirportObject city : result.result.cityList) {
                    // Cities without a country code are skipped rather than compared.
                    if (city.countryCode == null) continue;

                    boolean isMatch = false;
                    // the UK point of sale also matches cities listed under GB
                    if (homeCountry.equalsIgnoreCase("UK")) {
                        // For example, with point of sale "UK", a city coded "GB" or "uk" matches;
                        // with "FR", only "FR" matches, in any letter case.
                        isMatch = city.countryCode.equalsIgnoreCase("GB") || homeCountry.equalsIgnoreCase(city.countryCode);
                    } else {
                        isMatch = homeCountry.equalsIgnoreCase(city.countryCode);
                    }
                    if (isMatch) {
                        AppPrefs.setConfigFromCityId(launcher, city.cityId);
                        AppPrefs.setConfigFromName(launcher, city.name);
                        AppPrefs.setConfigFromCountryCode(launcher, city.countryCode);
                        AppPrefs.setConfigFromCode(launcher, city.cityCode);
                        AppPrefs.setConfigFromAirport(launcher, city.airportCode);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
    }
}
