/*
 * Posts whichever of the push token and user id are present and parses the reply as
 * PushTokenObject.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.PushTokenObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class PushTokenUpdateRequest extends ApiRequest<PushTokenObject> {

    public PushTokenUpdateRequest() {
    }

    /**
     * A null token or user id is left out. The type is the request method that prepareRequest
     * is given: 2 (PUT) registers the token, 7 (PATCH) updates it.
     */
    public final void updatePushToken(Context context, String token, String userId, int type) {
        Map<String, String> params = new HashMap<>();
        // With both values null, the body has no fields at all.
        if (token != null)
            params.put("PUSH_TOKEN", token);
        if (userId != null)
            params.put("USER_ID", userId);

        setPostParams(context, params);
    }
}
