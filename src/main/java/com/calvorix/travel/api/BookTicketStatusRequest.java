/*
 * Posts a session id and an offer number and parses the reply as IsCompleteBookTicketObj.
 * checkBookTicketStatus must be called before the request is sent so the body has both fields.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.IsCompleteBookTicketObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class BookTicketStatusRequest extends ApiRequest<IsCompleteBookTicketObj> {

    public BookTicketStatusRequest() {
    }

    /**
     * Posts the session id and offer number, as SessionOfferApi does.
     */
    public final void checkBookTicketStatus(Context context, String sessionId, String offerNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("SESS_ID", sessionId);
        params.put("OFFER_NUM", offerNumber);

        setPostParams(context, params);
    }
}
