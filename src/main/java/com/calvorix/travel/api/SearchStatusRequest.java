/*
 * Posts only the session id and parses the reply as DoSearchStatusObject. setParams must be called
 * before sending to give the body its one field.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.DoSearchStatusObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchStatusRequest extends ApiRequest<DoSearchStatusObject> {

    public SearchStatusRequest() {
    }

    public final void setParams(Context context, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("SESS_ID", sessionId);

        setPostParams(context, params);
    }
}
