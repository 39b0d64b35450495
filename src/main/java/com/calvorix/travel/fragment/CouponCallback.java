/*
 * Finishes the coupon step of checkout preparation. On success the coupon is stored on the
 * fragment, checkout is shown and the applied coupon number is sent to analytics. On error
 * checkout is shown without a coupon.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.CouponApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event.RequestError;

final class CouponCallback extends CouponApi {
    private SearchingFragment fragment;
    private Bundle bundle;

    CouponCallback(SearchingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle   = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.CouponObject result = (DataObjectManager.CouponObject) data;
        super.onSuccess(result);
        fragment.couponObject = result;
        SearchingFragment.showCheckout(fragment, bundle);

        // The cast reply may be null, and then the analytics label is an empty string; a null
        // coupon number also becomes an empty string.
        String couponName = fragment.couponObject != null ? AppUtils.nullToEmpty(fragment.couponObject.couponNum) : "";
        AnalyticsTracker.trackFragmentEvent(fragment, "Coupon Apply", "Click", couponName);
    }

    @Override
    protected final void onRequestError(RequestError error) {
        // Unlike the other callbacks, this one does not call the base class error handler and
        // sends no analytics event.
        SearchingFragment.showCheckout(fragment, bundle);
    }
}
