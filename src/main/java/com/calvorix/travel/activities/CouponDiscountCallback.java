/*
 * Handles the coupon-discount response by storing it on the landing activity and then either
 * showing the coupon dialog or falling back to routeDeepLink. The coupon is kept only if it has a
 * code, an expiry in the future and a point of sale equal to the stored one. In that case its
 * point of sale, code and expiry are saved to AppPrefs first. Every path, including a request
 * error, hides the loading view.
 */
package com.calvorix.travel.activities;

import android.text.TextUtils;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.CouponDiscountApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event.RequestError;

final class CouponDiscountCallback extends CouponDiscountApi {

    private LandingFragmentActivity activity;
    private boolean showDialog;

    CouponDiscountCallback(LandingFragmentActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    protected final void onSuccess(Object obj) {
        DataObjectManager.CouponDiscount result = (DataObjectManager.CouponDiscount)obj;
        activity.setLoadingVisible(false);

        activity.couponDiscount = result;
        // A null response, an empty code or an expiry that is not in the future all skip the
        // coupon and continue routing, though couponDiscount still holds the response.
        if (activity.couponDiscount == null || TextUtils.isEmpty(activity.couponDiscount.coupon) || !AppUtils.isFutureDateTime(activity.couponDiscount.expiryDate)) {
            activity.routeDeepLink();
        } else {

            // the coupon is only used for the current point of sale
            if (AppUtils.nullToEmpty(result.pos).equalsIgnoreCase(AppPrefs.getPosCode(activity))) {
                AppPrefs.setCouponPos(AppUtils.nullToEmpty(result.pos));
                AppPrefs.setCouponCode(activity.couponDiscount.coupon);
                AppPrefs.setCouponExpiry(activity.couponDiscount.coupon, activity.couponDiscount.expiryDate);

                // A default coupon (isDefault "1") turns AppConfig.couponEnabled off, sets the
                // activity's defaultCoupon and clears the SG override. Any other value, including
                // null, leaves couponEnabled on.
                boolean isCouponEnable = AppUtils.nullToEmpty(result.isDefault).equals("1");
                AppConfig.couponEnabled = !isCouponEnable;

                if (isCouponEnable) {
                    activity.defaultCoupon = true;

                    AppPrefs.setOverrideSgCoupon(false);
                }

                activity.showCouponDialog(showDialog);
            } else {
                activity.routeDeepLink();
            }

        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        activity.defaultCoupon = false;
        activity.setLoadingVisible(false);

        activity.routeDeepLink();
    }
}
