/*
 * Adds nothing to ApiRequest but the reply type PassportShowObj.
 */
package com.calvorix.travel.api;

import com.calvorix.travel.api.DataObjectManager.PassportShowObj;
import com.calvorix.travel.base.ApiRequest;

/**
 * Posts no fields: what it asks for is in its URL.
 */
public class PassportShowRequest extends ApiRequest<PassportShowObj> {

    public PassportShowRequest() {
    }
}
