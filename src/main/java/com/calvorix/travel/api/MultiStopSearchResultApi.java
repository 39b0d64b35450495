/*
 * Loads multi-stop search results for a session with the same SESS_ID and locale-code parameters
 * as AirSearchResultApi, parses them as AirSearchResultMultiStopObject, and declares that the auth
 * parameter is needed.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager.AirSearchResultMultiStopObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class MultiStopSearchResultApi extends ApiRequest<AirSearchResultMultiStopObject> {

    public MultiStopSearchResultApi() {
    }

    public final void loadMultiStopResult(Context context, String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("SESS_ID", sessionId);
        params.put("LANG", LanguageHelper.getLocaleCode(context));

        setPostParams(context, params);
    }

    @Override
    public final boolean needsAuthParam() {
        return true;
    }
}
