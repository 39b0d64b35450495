/*
 * Adds nothing to ApiRequest but the reply type PushTokenObject.
 */
package com.calvorix.travel.api;

import com.calvorix.travel.api.DataObjectManager.PushTokenObject;
import com.calvorix.travel.base.ApiRequest;

/**
 * Posts no fields: what it asks for is in its URL.
 */
public class PushTokenRequest extends ApiRequest<PushTokenObject> {

    public PushTokenRequest() {
    }
}
