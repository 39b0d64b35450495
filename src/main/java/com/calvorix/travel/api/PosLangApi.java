/*
 * Sends the stored POS code and the context's locale tag, and parses the reply as AELResponse. No
 * other parameters are added here.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.AELResponse;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class PosLangApi extends ApiRequest<AELResponse> {

    public PosLangApi() {
    }

    public final void load(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("POS", AppPrefs.getPosCode(context));
        params.put("LANG", LanguageHelper.getLocaleTag(context));

        setPostParams(context, params);
    }
}
