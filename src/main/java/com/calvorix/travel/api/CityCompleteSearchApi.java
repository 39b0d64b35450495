/*
 * Searches cities by keyword, sending the keyword and the context's locale tag, and parses the
 * reply as CityCompleteObject, like CityCompleteApi.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.CityCompleteObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CityCompleteSearchApi extends ApiRequest<CityCompleteObject> {

    public CityCompleteSearchApi() {

    }

    public final void searchCities(Context context, String keyword) {

        Map<String, String> params = new HashMap<>();
        params.put("KEYWORD", keyword);
        // This uses the locale tag, not the locale code that the search-result requests send.
        params.put("LANG", LanguageHelper.getLocaleTag(context));

        setPostParams(context, params);
    }
}
