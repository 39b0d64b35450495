/*
 * Loads popular hotel cities. The request sends an empty keyword, a cache value of the string
 * true, the stored POS code and the locale tag.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPopularCityObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class PopularCitiesApi extends ApiRequest<HotelPopularCityObj> {

    public PopularCitiesApi() {

    }

    public final void loadPopularCities(Context context) {

        Map<String, String> params = new HashMap<>();
        // Apart from POS, these keys are lower-case, unlike the upper-case keys in the other
        // requests in this package.
        params.put("keyword", "");
        params.put("cache", "true");
        params.put("POS", AppPrefs.getPosCode(context));
        params.put("lang", LanguageHelper.getLocaleTag(context));

        setPostParams(context, params);
    }

}
