/*
 * Checks pricing for a selected flight in a search session. It sends the session id, three
 * selected ids and the locale code as form parameters, and declares that the auth parameter is
 * needed.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.CheckPricingObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class PricingApi extends ApiRequest<CheckPricingObject> {

    public PricingApi() {
    }

    public final void checkPricing(Context context, String sessionId, int legId, int legIndex, int segmentId) {
        Map<String, String> params = new HashMap<>();
        params.put("SESS_ID", sessionId);
        // legId goes to SELECTED_SEGMENT, legIndex to OUTBOUND_LEG_ID and segmentId to
        // INBOUND_LEG_ID. Each is turned into a decimal string, e.g. 3 becomes "3".
        params.put("SELECTED_SEGMENT", String.valueOf(legId));
        params.put("OUTBOUND_LEG_ID", String.valueOf(legIndex));
        params.put("INBOUND_LEG_ID", String.valueOf(segmentId));
        params.put("LANG", LanguageHelper.getLocaleCode(context));

        setPostParams(context, params);
    }

    @Override
    public final boolean needsAuthParam() {
        return true;
    }
}
