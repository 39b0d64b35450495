/*
 * Handles the server's answer to removing a coupon at hotel checkout. A response with status true
 * clears the coupon from the fragment and the clicked cell, refreshes row 0 and that cell, and
 * recalculates prices. An error shows the server message and logs a "Coupon Error Cancel" event.
 */
package com.calvorix.travel.fragment.hotel;

import android.text.TextUtils;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager.ENetAuthObj;
import com.calvorix.travel.api.EnetAuthApi;
import com.calvorix.travel.model.Event.HotelCouponClick;
import com.calvorix.travel.model.Event.RequestError;

final class CouponCancelCallback extends EnetAuthApi {
    private HotelCheckoutRevampFragment fragment;
    private HotelCouponClick couponClick;
    private String couponCode, origin;

    CouponCancelCallback(HotelCheckoutRevampFragment fragment, HotelCouponClick coupon,
                         String couponCode, String origin) {
        super();
        this.fragment = fragment;
        this.couponClick = coupon;
        this.couponCode = couponCode;
        this.origin = origin;
    }

    @Override
    protected void onSuccess(Object response) {
        ENetAuthObj status = (ENetAuthObj) response;
        super.onSuccess(status);
        HotelCheckoutRevampFragment.hideLoadingView(fragment, false);
        // A null response or a false status leaves the coupon in place; the loading view is hidden
        // in either case.
        if(status != null && status.status) {
            fragment.couponObject = null;
            couponClick.checkOutCoupon.couponObject = null;
            fragment.adapter.notifyItemChanged(0);
            fragment.adapter.notifyItemChanged(couponClick.cellPosition);
            fragment.updatePriceDisplay();
        }
    }

    @Override
    protected void onRequestError(RequestError e) {
        super.onRequestError(e);
        HotelCheckoutRevampFragment.hideLoadingView(fragment, false);
        if(!TextUtils.isEmpty(e.msg)) {
            fragment.showMessage(e.msg);
        }

        // The label is origin followed by a comma and the coupon code, or origin alone when the
        // code is empty, built the same way as the apply error label.
        String origin = TextUtils.isEmpty(couponCode) ? "" : "," + couponCode;
        String label = AppUtils.nullToEmpty(this.origin) + origin;
        AnalyticsTracker.trackFragmentEvent(fragment, "Coupon Error Cancel",
                AppUtils.nullToEmpty(e.msg), label);
    }
}
