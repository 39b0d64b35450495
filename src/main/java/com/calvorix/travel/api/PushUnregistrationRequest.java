/*
 * Adds nothing to ApiRequest but the reply type PushResultObject, so it is sent as ApiRequest sets
 * it up.
 */
package com.calvorix.travel.api;

import com.calvorix.travel.api.DataObjectManager.PushResultObject;
import com.calvorix.travel.base.ApiRequest;

/**
 * Posts no fields: what it asks for is in its URL.
 */
public class PushUnregistrationRequest extends ApiRequest<PushResultObject> {

    public PushUnregistrationRequest() {
    }
}
