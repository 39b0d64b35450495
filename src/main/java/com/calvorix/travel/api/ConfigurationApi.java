/*
 * Loads configuration for the given language code, and adds the stored POS code only after the
 * what's-new dialog has been recorded as shown.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.api.DataObjectManager.ConfigurationObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationApi extends ApiRequest<ConfigurationObject> {


    public ConfigurationApi() {
    }

    public final void loadConfiguration(Context context, String isoCode) {
        Map<String, String> params = new HashMap<>();
        // Until that flag is set, the request carries LANG alone.
        if (AppPrefs.isWhatsNewsDialogShown(context))
            params.put("POS", AppPrefs.getPosCode(context));
        params.put("LANG", isoCode);

        setPostParams(context, params);
    }
}
