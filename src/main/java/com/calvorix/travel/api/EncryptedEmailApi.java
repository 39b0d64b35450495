/*
 * Sends an email address in a request typed to EncryptedEmailObj. Whether the auth parameter is
 * needed depends on the static AppConfig.isHotelSearch flag.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager.EncryptedEmailObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class EncryptedEmailApi extends ApiRequest<EncryptedEmailObj> {

    public EncryptedEmailApi() {
    }

    public final void sendEmail(Context context, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("EMAIL", email);

        setPostParams(context, params);
    }
    /**
     * The auth parameter is needed only while AppConfig.isHotelSearch is false; the session
     * parameter is always needed.
     */
    @Override
    public final boolean needsAuthParam() {
        // The flag is a static field read each time this method runs, so its value at that moment
        // decides the result.
        return AppConfig.isHotelSearch ? false : true;
    }
    @Override
    public final boolean needsSessionParam() {
        return true;
    }
}
