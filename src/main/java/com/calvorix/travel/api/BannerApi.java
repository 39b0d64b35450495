/*
 * Loads a banner by id. The language comes from the caller, while the POS code is read from stored
 * app preferences each time loadBanner runs.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.api.DataObjectManager.BannerObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class BannerApi extends ApiRequest<BannerObject> {
    public BannerApi() {
    }

    public final void loadBanner(Context context, String bannerId, String language) {
        Map<String, String> params = new HashMap<>();
        params.put("BANNER_ID", bannerId);
        params.put("LANG", language);
        params.put("POS", AppPrefs.getPosCode(context));

        setPostParams(context, params);
    }
}
