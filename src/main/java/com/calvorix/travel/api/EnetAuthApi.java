/*
 * Sends an authentication request with no parameters of its own and declares that the auth
 * parameter is needed; EnetAuthLangApi uses the same reply type but adds a language.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.ENetAuthObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class EnetAuthApi extends ApiRequest<ENetAuthObj> {

    public EnetAuthApi() {
    }

    public final void authenticate(Context context) {
        Map<String, String> params = new HashMap<>();

        setPostParams(context, params);
    }

    @Override
    public final boolean needsAuthParam() {
        return true;
    }
}
