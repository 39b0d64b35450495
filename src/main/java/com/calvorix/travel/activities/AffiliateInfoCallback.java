/*
 * Handles the affiliate-info response. A non-null result is recorded as a page view whose query
 * string carries its campaign, source and medium, and its insurance pre-selection is copied into
 * the static AppConfig.insuranceSelected flag.
 */
package com.calvorix.travel.activities;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.AffiliateInfoApi;
import com.calvorix.travel.api.DataObjectManager;

final class AffiliateInfoCallback extends AffiliateInfoApi {

    private LandingFragmentActivity activity;
    AffiliateInfoCallback(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object obj) {
        DataObjectManager.AffiliateInfoObject result = (DataObjectManager.AffiliateInfoObject)obj;
        // A null result leaves both the tracking and the flag untouched.
        if (result != null) {
            AnalyticsTracker.trackPageView("?utm_campaign="+ result.utmCampaign + "&utm_source=" + result.utmSource + "&utm_medium=" + result.utmMedium);
            AppConfig.insuranceSelected = result.preSelectInsurance;
        }
    }
}
