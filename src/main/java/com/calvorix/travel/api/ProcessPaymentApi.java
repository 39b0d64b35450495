/*
 * Starts a hotel payment for an offer, optionally adds the affiliate parameters, and declares that
 * the session parameter is needed.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.HotelDataObjectManager.HotelProcessPaymentObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ProcessPaymentApi extends ApiRequest<HotelProcessPaymentObj> {

    public ProcessPaymentApi() {

    }

    public final void processPayment(Context context, String offerNumber, boolean isNoAffiliateID) {

        Map<String, String> params = new HashMap<>();
        params.put("OFFER_NUM", offerNumber);

        // When isNoAffiliateID is true, the affiliate values are left out; when it is false,
        // ApiParams adds them to the map before it is handed to setPostParams.
        if (!isNoAffiliateID) {
            ApiParams.addAffiliateParams(context, params);
        }

        setPostParams(context, params);
    }

    @Override
    public final boolean needsSessionParam() {
        return true;
    }
}
