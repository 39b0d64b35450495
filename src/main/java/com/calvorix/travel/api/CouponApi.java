/*
 * Checks a coupon number together with an optional card prefix and declares that the auth
 * parameter is needed.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.CouponObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CouponApi extends ApiRequest<CouponObject> {

    public CouponApi() {

    }

    public final void applyCoupon(Context context, String couponNumber, String bin) {
        Map<String, String> params = new HashMap<>();
        params.put("COUPON_NUM", couponNumber);
        // A null bin is sent as an empty string, so the CREDIT_CARD_PREFIX key is always present.
        params.put("CREDIT_CARD_PREFIX", bin == null ? "" : bin);

        setPostParams(context, params);
    }

    @Override
    public final boolean needsAuthParam() {
        return true;
    }
}
