/*
 * Requests the air search results for a session, sending the session id and the context's locale
 * code, and declares that the auth parameter is needed.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.AirSearchResultObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AirSearchResultApi extends ApiRequest<AirSearchResultObject> {

    public AirSearchResultApi() {
    }

    public final void loadSearchResult(Context context, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("SESS_ID", sessionId);
        params.put("LANG", LanguageHelper.getLocaleCode(context));

        setPostParams(context, params);
    }

    /**
     * Returning true tells the base class that this request needs its auth parameter.
     */
    @Override
    public final boolean needsAuthParam() {
        return true;
    }
}
