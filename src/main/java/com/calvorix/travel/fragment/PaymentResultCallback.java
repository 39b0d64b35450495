/*
 * Handles the payment result step of checkout preparation. The reply is stored on the fragment. On
 * success or failure, the coupon request runs when AppUtils reports a valid coupon; otherwise
 * checkout is shown directly.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.PaymentResultRequest;
import com.calvorix.travel.model.Event.RequestError;

final class PaymentResultCallback extends PaymentResultRequest {
    private SearchingFragment fragment;
    private Bundle bundle;

    PaymentResultCallback(SearchingFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    protected final void onSuccess(Object data) {
        DataObjectManager.PaymentResult paymentResult = (DataObjectManager.PaymentResult) data;
        fragment.paymentResult = paymentResult;

        // The coupon callback shows checkout on both of its outcomes, so either branch ends at
        // showCheckout.
        if(AppUtils.isCouponValid()){
            SearchingFragment.startCouponRequest(fragment, bundle);
        }
        else {
            SearchingFragment.showCheckout(fragment, bundle);
        }
    }

    @Override
    protected final void onRequestError(RequestError error) {
        // The base class error handler is not called, and the payment result field keeps its
        // earlier value.
        if(AppUtils.isCouponValid()){
            SearchingFragment.startCouponRequest(fragment, bundle);
        }
        else {
            SearchingFragment.showCheckout(fragment, bundle);
        }
    }
}
