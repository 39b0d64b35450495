/*
 * Handles the update offer reply that carries the payment page address. A successful reply with a
 * usable URL replaces the fragment with the history screen. That screen gets the URL, the
 * transaction reference and timestamp as POST data, the coupon flag, the insurance pop-up flag and
 * the checkout start time. A false status shows a back-to-search error with the server message.
 * Errors are shown after the promo code is restored.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.UpdateOfferDetailRequest;
import com.calvorix.travel.model.Event.RequestError;

final class PaymentUrlCallback extends UpdateOfferDetailRequest {
    private SearchingFragment fragment;
    private boolean usedCoupon;

    PaymentUrlCallback(SearchingFragment fragment, boolean usedCoupon) {
        this.fragment = fragment;
        this.usedCoupon = usedCoupon;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.UpdateOfferDetailObj result = (DataObjectManager.UpdateOfferDetailObj) data;

        // This runs before the null check, so the promo code is restored even when the reply is
        // null.
        AppUtils.restorePromoCode();

        if (result != null) {
            AppUtils.logAppName("paymentURL=" + result.paymentURL);
            if (result.status) {
                // The URL needs at least two characters. A true status with a null, empty or
                // one-character URL shows neither the payment screen nor an error.
                if (result.paymentURL != null && result.paymentURL.length() > 1) {
                    Bundle extras = new Bundle();
                    extras.putBoolean("USED_COUPON", usedCoupon);
                    extras.putString("SECTION", "payment");
                    extras.putString("PAYMENT_URL", result.paymentURL);
                    extras.putLong("BOOKING_TIME", fragment.checkoutStartTime);
                    // Built as a form-style body: for example, reference R1 and timestamp 99 give
                    // TRANS_REF=R1&TIMESTAMP=99. The values are joined as they are, with no
                    // encoding.
                    extras.putString("WEB_POST_DATA",
                            "TRANS_REF=" + result.transRef
                            + "&TIMESTAMP=" + result.timesStamp);
                    // This is false when there is no checkout bundle.
                    extras.putBoolean("FROM_INSURANCE_POP_UP",
                            fragment.checkoutBundle != null && fragment.checkoutBundle.isFromInsuranceConfirmPopUp);
                    extras.putBoolean("IS_NEW_FLOW", result.isNewFlow());
                    fragment.replaceWith(HistoryFragmentFactory.newInstance(extras));
                    return;
                }
            } else {
                // present error
                String defaultErrorTitle = LanguageHelper.getLocalizedString(
                        "error_default_title",
                        AppsApplication.getAppContext());
                // The server's message is shown with the localized default title and the
                // back-to-search error code.
                fragment.showRequestError(new RequestError(ErrorFragment.errCodeBackToSearch, result.errorMsg, defaultErrorTitle, ""));
            }
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        super.onRequestError(error);
        AppUtils.restorePromoCode();
        fragment.showRequestError(error);
    }
}
