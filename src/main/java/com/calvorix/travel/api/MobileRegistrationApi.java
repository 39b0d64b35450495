/*
 * Registers the given gcmId with a fixed ANDROID mobile type and parses the reply as ENetAuthObj.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.ENetAuthObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class MobileRegistrationApi extends ApiRequest<ENetAuthObj> {

    public MobileRegistrationApi() {

    }

    public final void registerMobile(Context context, String gcmId) {
        Map<String, String> params = new HashMap<>();
        params.put("MOBILE_ID", gcmId);
        // MOBILE_TYPE is a constant, so every call sends the same value.
        params.put("MOBILE_TYPE", "ANDROID");

        setPostParams(context, params);
    }

}
