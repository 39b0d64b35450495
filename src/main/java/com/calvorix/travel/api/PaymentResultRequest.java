/*
 * Adds nothing to ApiRequest but the reply type PaymentResult.
 */
package com.calvorix.travel.api;

import com.calvorix.travel.api.DataObjectManager.PaymentResult;
import com.calvorix.travel.base.ApiRequest;

/**
 * Posts no fields: what it asks for is in its URL.
 */
public class PaymentResultRequest extends ApiRequest<PaymentResult> {

    public PaymentResultRequest() {
    }
}
