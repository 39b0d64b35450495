/*
 * Ends a ticket booking for a session and an offer, and declares that both the auth and session
 * parameters are needed, the same pair that SessionOfferApi declares.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.DoEndBookTicketObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class EndBookTicketApi extends ApiRequest<DoEndBookTicketObj> {

    public EndBookTicketApi() {

    }

    /**
     * Both ids are sent as given; nothing here checks them for null or empty values.
     */
    public final void endBookTicket(Context context, String sessionId, String offerNumber) {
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
