/*
 * Posts the stored point-of-sale code and locale tag and parses the reply as HotelConfigureObj.
 * Both values are read when fetchConfiguration runs, so calling it after either changes sends the
 * new values.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelConfigureObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ConfigureRequest extends ApiRequest<HotelConfigureObj> {

    public ConfigureRequest() {
    }

    public final void fetchConfiguration(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("POS", AppPrefs.getPosCode(context));
        params.put("LANG", LanguageHelper.getLocaleTag(context));

        setPostParams(context, params);
    }
}
