/*
 * Handles the server's answer to applying a coupon at hotel checkout. On success it hides the
 * loading view and stores the returned CouponObject on both the fragment and the clicked coupon
 * cell. It then refreshes row 0 and that cell, recalculates prices and shows a discount message.
 * On failure it hides the loading view, shows the server message and logs an analytics event. The
 * constructor's couponCode and origin only feed the error label.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.CouponRequest;
import com.calvorix.travel.api.DataObjectManager.CouponObject;
import com.calvorix.travel.model.Event.HotelCouponClick;
import com.calvorix.travel.model.Event.RequestError;

final class CouponApplyCallback extends CouponRequest {
    private HotelCheckoutRevampFragment fragment;
    private HotelCouponClick couponClick;
    private String couponCode, origin;

    CouponApplyCallback(HotelCheckoutRevampFragment fragment, HotelCouponClick coupon,
                        String couponCode, String origin) {
        super();
        this.fragment = fragment;
        this.couponClick = coupon;
        this.couponCode = couponCode;
        this.origin = origin;
    }

    @Override
    protected void onSuccess(Object response) {
        CouponObject coupon = (CouponObject) response;
        super.onSuccess(coupon);
        HotelCheckoutRevampFragment.hideLoadingView(fragment, false);
        if(coupon != null) {
            fragment.couponObject = coupon;
            couponClick.checkOutCoupon.couponObject = coupon;
            fragment.adapter.notifyItemChanged(0);
            fragment.adapter.notifyItemChanged(couponClick.cellPosition);
            fragment.updatePriceDisplay();

            // The discount message needs a live activity, pricing with a pay currency and a
            // discount value. If any of these is missing, the coupon stays applied and only the
            // message is skipped.
            if(fragment.getBaseActivity() == null) { return; }
            if(fragment.pricingObj == null || fragment.pricingObj.resultPricing == null) { return; }
            if(fragment.pricingObj.resultPricing.payCurrency == null) { return; }
            if(coupon.discountValue == null) { return; }

            String displayCurrency = AppPrefs.getCurrency(fragment.getActivity());
            String payCurrency = fragment.pricingObj.resultPricing.payCurrency;
            // When the user's display currency equals the payment currency, the discount is shown
            // once, in the pay currency. Otherwise it is shown in the display currency, with the
            // pay-currency equivalent on a new line.
            boolean displayEqualsReal = displayCurrency.equalsIgnoreCase(payCurrency);
            float value = AppUtils.parseFloatOrZero(fragment.checkOutCoupon.couponObject.discountValue);
            // Only the display-currency amount uses AppConfig.exchangeRate; the pay-currency parts
            // use the unconverted value.
            float convertedValue = AppUtils.convertCurrency(AppConfig.exchangeRate, value);
            String displayText = displayEqualsReal ? ""
                    : "-" + HotelCheckoutRevampFragment.formatDisplayPriceNoSpace(fragment, convertedValue);
            SpannableString couponMsg = new SpannableString(LanguageHelper.getLocalizedString("hotel_checkout_coupon", fragment.getActivity()) + " " + displayText);
            SpannableString couponPay;
            if(displayEqualsReal) {
                // Here displayText is empty, so the message reads the coupon label, a space and
                // then the red pay-currency amount.
                couponPay = new SpannableString("-" + HotelCheckoutRevampFragment.formatPayPriceNoSpace(fragment, payCurrency, value));
                couponPay.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.Red)), 0, couponPay.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else{
                // The leading newline places the equivalent amount under the display-currency
                // line; only this second part is coloured red.
                couponPay = new SpannableString("\n" + LanguageHelper.getLocalizedString("checkout_equivalent", fragment.getBaseActivity()) +
                        " -" + HotelCheckoutRevampFragment.formatPayPriceNoSpace(fragment, payCurrency, value));
                couponPay.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.Red)), 0, couponPay.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            fragment.showMessage(TextUtils.concat(couponMsg, couponPay));
        }
    }

    @Override
    protected void onRequestError(RequestError e) {
        super.onRequestError(e);
        HotelCheckoutRevampFragment.hideLoadingView(fragment, false);
        if(!TextUtils.isEmpty(e.msg)) {
            fragment.showMessage(e.msg);
        }

        // Example: origin "cart" and couponCode "SAVE10" give the label "cart,SAVE10"; an empty
        // code gives just "cart".
        String origin = TextUtils.isEmpty(couponCode) ? "" : "," + couponCode;
        String label = AppUtils.nullToEmpty(this.origin) + origin;
        AnalyticsTracker.trackFragmentEvent(fragment, "Coupon Error Apply",
                AppUtils.nullToEmpty(e.msg), label);
    }
}
