/*
 * Confirms an offer within a session by sending both ids, and declares that both the auth and
 * session parameters are needed. The reply is parsed as ENetAuthObj, the same type that the
 * authentication requests use.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.ENetAuthObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class SessionOfferApi extends ApiRequest<ENetAuthObj> {

    public SessionOfferApi() {
    }

    public final void confirmOffer(Context context, String sessionId, String offerNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("SESS_ID", sessionId);
        params.put("OFFER_NUM", offerNumber);

        setPostParams(context, params);
    }

    @Override
    public final boolean needsAuthParam() {
        return true;
    }

    @Override
    public final boolean needsSessionParam() {
        return true;
    }
}
