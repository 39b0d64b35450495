/*
 * Sends the same request as AffiliateTrackingAltApi, with the same nine keys and the same
 * AffiliateTrackingObject reply type, but reads the ids from an AffiliateInfo instead of an
 * AffiliateTracker.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AffiliateInfo;
import com.calvorix.travel.api.DataObjectManager.AffiliateTrackingObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AffiliateTrackingApi extends ApiRequest<AffiliateTrackingObject> {
    public AffiliateTrackingApi() {
    }

    /**
     * The affiliateTracker parameter is an AffiliateInfo despite its name; a null value throws at
     * the first getter call, before setPostParams runs.
     */
    public final void trackAffiliate(Context context, AffiliateInfo affiliateTracker, String offerNumber, String product) {
        Map<String, String> params = new HashMap<>();
        params.put("ALL_AFFILIATE_ID", affiliateTracker.getAllAffiliateId());
        params.put("ALL_BANNER_ID", affiliateTracker.getAllBannerId());
        params.put("ALL_U_ID", affiliateTracker.getAllUId());
        params.put("AFFILIATE_ID", affiliateTracker.getAffiliateId());
        params.put("BANNER_ID", affiliateTracker.getBannerId());
        params.put("U_ID", affiliateTracker.getUId());
        params.put("OFFER_NUM", offerNumber);
        params.put("SKYSCANNER_REDIRECTID", affiliateTracker.getSkyscannerRedirectId());
        params.put("PRODUCT", product);

        setPostParams(context, params);
    }
}
