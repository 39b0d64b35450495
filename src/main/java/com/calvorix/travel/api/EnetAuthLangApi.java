/*
 * Authenticates with a language code and parses the reply as ENetAuthObj. Unlike EnetAuthApi, it
 * does not override needsAuthParam.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.ENetAuthObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public final class EnetAuthLangApi extends ApiRequest<ENetAuthObj> {

    public EnetAuthLangApi() {
    }

    public final void authenticate(Context context, String iso) {
        Map<String, String> params = new HashMap<>();
        params.put("LANG", iso);

        setPostParams(context, params);
    }

}
