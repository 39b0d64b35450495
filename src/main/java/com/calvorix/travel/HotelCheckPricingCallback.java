/*
 * Handles the price-check reply for a hotel checkout. Only a non-null reply whose status is
 * exactly "success" goes on: it logs the seconds elapsed since the flow's startTime, picks the pay
 * currency and, when a checkout bundle was given, stores the reply in it and asks the fragment for
 * an exchange rate. Any other reply, or a request error, hides the loading indicator and posts a
 * RequestError event.
 */
package com.calvorix.travel;

import android.text.TextUtils;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.HotelPricingRequest;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class HotelCheckPricingCallback extends HotelPricingRequest {
    private HotelBookingFlow fragment;
    private HotelDataObjectManager.HotelCheckOutBundle bundle;

    HotelCheckPricingCallback(HotelBookingFlow fragment, HotelDataObjectManager.HotelCheckOutBundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    protected final void onSuccess(Object responseObj) {
        HotelDataObjectManager.HotelCheckPricingObj checkPricingObj = (HotelDataObjectManager.HotelCheckPricingObj) responseObj;
        super.onSuccess(checkPricingObj);
        if (checkPricingObj != null && checkPricingObj.status.equals("success")) {
            // logging checkPricing response time
            long checkPricingEndTime = System.currentTimeMillis();
            // Whole seconds since startTime, truncated by integer division; e.g. a gap of
            // 4700 ms logs "4".
            int checkPricingTimeGap = (int) (checkPricingEndTime - fragment.startTime) / 1000;
            AnalyticsTracker.trackContextEvent(fragment.host, "Hotel CheckPricing Success Duration", "Time", String.valueOf(checkPricingTimeGap));

            // suggested payment currency, HKD if none is given
            String currency = "HKD";
            // For example, a payCurrency of "usd" gives "USD", while a null resultPricing or an
            // empty payCurrency keeps the default.
            if (checkPricingObj != null && checkPricingObj.resultPricing != null && !TextUtils.isEmpty(checkPricingObj.resultPricing.payCurrency)) {
                // Upper-cased so "hkd" and "HKD" reach requestExchangeRate the same way.
                currency = checkPricingObj.resultPricing.payCurrency.toUpperCase();
            }
            // The reply is stored on the bundle before requestExchangeRate is called so the next
            // step can read it; a null bundle skips both.
            if (bundle != null) {
                bundle.checkPricingObj = checkPricingObj;
                fragment.requestExchangeRate(bundle, currency);
            }
        } else {
            fragment.setLoadingVisible(false);
            EventBus.getDefault().post(new Event.RequestError("", LanguageHelper.getLocalizedString("hotel_error_price", fragment.host), "", ""));
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        fragment.setLoadingVisible(false);
        EventBus.getDefault().post(requestError);
    }
}
