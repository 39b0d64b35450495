/*
 * Issues a request typed to ForceUupdateObj through the ApiRequest base, with an empty parameter
 * map of its own.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.ForceUupdateObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ForceUpdateApi extends ApiRequest<ForceUupdateObj> {
    public ForceUpdateApi() {
    }

    public final void checkForceUpdate(Context context) {
        Map<String, String> params = new HashMap<>();
        setPostParams(context, params);
    }
}
