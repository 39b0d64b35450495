/*
 * Adds nothing to ApiRequest but the reply type InsuranceObject.
 */
package com.calvorix.travel.api;

import com.calvorix.travel.api.DataObjectManager.InsuranceObject;
import com.calvorix.travel.base.ApiRequest;

/**
 * Posts no fields: what it asks for is in its URL.
 */
public class InsuranceRequest extends ApiRequest<InsuranceObject> {

    public InsuranceRequest() {
    }
}
