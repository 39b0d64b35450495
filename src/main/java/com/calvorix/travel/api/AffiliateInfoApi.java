/*
 * Sends a request typed to AffiliateInfoObject through the ApiRequest base, passing an empty
 * parameter map so the call adds no parameters of its own.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.AffiliateInfoObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AffiliateInfoApi extends ApiRequest<AffiliateInfoObject> {

    public AffiliateInfoApi() {

    }

    public final void loadAffiliateInfo(Context context) {
        Map<String, String> params = new HashMap<>();
        setPostParams(context, params);
    }
}
