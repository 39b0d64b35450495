package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.HotelDataObjectManager.HotelCheckENetAuthStatusObj;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the offer number and parses the reply as HotelCheckENetAuthStatusObj. checkEnetAuthStatus
 * must run before the request is sent.
 */
public class EnetAuthStatusRequest extends ApiRequest<HotelCheckENetAuthStatusObj> {

    public EnetAuthStatusRequest() {
    }

    /**
     * The same fields as ProcessPaymentApi: the offer number, and the affiliate values unless a
     * coupon was used.
     */
    public final void checkEnetAuthStatus(Context context, String offerNumber, boolean isNoAffiliateID) {
        Map<String, String> params = new HashMap<>();
        params.put("OFFER_NUM", offerNumber);

        // With isNoAffiliateID true, only OFFER_NUM is posted.
        if (!isNoAffiliateID) {
            ApiParams.addAffiliateParams(context, params);
        }

        setPostParams(context, params);
    }
}
