/*
 * Requests CityCompleteObject data with an empty parameter map; CityCompleteSearchApi fetches the
 * same reply type narrowed by a keyword.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.CityCompleteObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CityCompleteApi extends ApiRequest<CityCompleteObject> {

    public CityCompleteApi() {

    }

    public final void loadCityComplete(Context context) {

        Map<String, String> params = new HashMap<>();
        setPostParams(context, params);
    }
}
