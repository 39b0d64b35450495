/*
 * Builds the form parameters for an affiliate-tracking request from an AffiliateTracker and hands
 * them to the ApiRequest base, whose reply type is AffiliateTrackingObject. trackAffiliate copies
 * the tracker's six ids and its redirect id, plus the caller's offer and product values, into one
 * map.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.calvorix.travel.AffiliateTracker;
import com.calvorix.travel.api.DataObjectManager.AffiliateTrackingObject;
import com.calvorix.travel.base.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class AffiliateTrackingAltApi extends ApiRequest<AffiliateTrackingObject> {

    public AffiliateTrackingAltApi() {
    }

    public final void trackAffiliate(Context context, AffiliateTracker affiliateTracker, String productOptionalId, String product) {
        Map<String, String> params = new HashMap<>();
        params.put("ALL_AFFILIATE_ID", affiliateTracker.getAllAffiliateId());
        params.put("ALL_BANNER_ID", affiliateTracker.getAllBannerId());
        params.put("ALL_U_ID", affiliateTracker.getAllUId());
        params.put("AFFILIATE_ID", affiliateTracker.getAffiliateId());
        params.put("BANNER_ID", affiliateTracker.getBannerId());
        params.put("U_ID", affiliateTracker.getUId());
        // The productOptionalId argument goes out under OFFER_NUM, the same key that
        // AffiliateTrackingApi fills from its offerNumber argument.
        params.put("OFFER_NUM", productOptionalId);
        params.put("SKYSCANNER_REDIRECTID", affiliateTracker.getSkyscannerRedirectId());
        params.put("PRODUCT", product);

        setPostParams(context, params);
    }
}
