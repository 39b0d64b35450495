/*
 * Adds to ApiRequest only sendPushResult, which calls setParams with just the context; the reply
 * is parsed as PushResultObject.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.PushResultObject;
import com.calvorix.travel.base.ApiRequest;

public class PushResultRequest extends ApiRequest<PushResultObject> {

    public PushResultRequest() {
    }

    /**
     * Asks the server to push a test message to the device id in the URL; no fields are posted.
     */
    public final void sendPushResult(Context context) {
        setParams(context);
    }
}
