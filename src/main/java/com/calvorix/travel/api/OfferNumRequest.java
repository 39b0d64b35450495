/*
 * Posts a session id and a POS code that the caller supplies, unlike ConfigureRequest, which reads
 * the stored one. The reply is parsed as GetOfferNumObj.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.GetOfferNumObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class OfferNumRequest extends ApiRequest<GetOfferNumObj> {

    public OfferNumRequest() {
    }

    public final void setParams(Context context, String sessionId, String pos) {
        Map<String, String> params = new HashMap<>();
        params.put("SESS_ID", sessionId);
        params.put("POS", pos);

        setPostParams(context, params);
    }
}
