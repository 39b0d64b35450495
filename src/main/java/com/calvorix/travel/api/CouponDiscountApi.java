/*
 * Loads coupon discount data for an affiliate. All three values come straight from the caller,
 * unlike the requests that read POS from stored preferences.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.api.DataObjectManager.CouponDiscount;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CouponDiscountApi extends ApiRequest<CouponDiscount> {

    public CouponDiscountApi() {
    }

    public final void loadCouponDiscount(Context context, String affiliateId, String pos, String lang) {
        Map<String, String> params = new HashMap<>();
        params.put("AFFILIATE_ID", affiliateId);
        params.put("POS", pos);
        params.put("LANG", lang);

        setPostParams(context, params);
    }
}
