/*
 * Request whose answer parses into a SimResponse; constructing it sets no parameters and no body.
 */
package com.calvorix.travel.api;

import com.calvorix.travel.api.DataObjectManager.SimResponse;
import com.calvorix.travel.base.ApiRequest;

/**
 * Posts no fields: the answer lists every currency, and the caller keeps the current one.
 */
public class SimRequest extends ApiRequest<SimResponse> {

    public SimRequest() {
    }
}
