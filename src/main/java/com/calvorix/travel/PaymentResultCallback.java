/*
 * Opens the hotel checkout screen once a payment-result request finishes, whether it succeeds or
 * fails, then hides the loading indicator.
 */
package com.calvorix.travel;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.PaymentResultRequest;
import com.calvorix.travel.fragment.hotel.HotelCheckoutRevampFragment;
import com.calvorix.travel.model.Event;

final class PaymentResultCallback extends PaymentResultRequest {
    private HotelBookingFlow fragment;
    private HotelDataObjectManager.HotelCheckOutBundle bundle;

    PaymentResultCallback(HotelBookingFlow fragment, HotelDataObjectManager.HotelCheckOutBundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    protected final void onSuccess(Object responseObj) {
        final DataObjectManager.PaymentResult paymentResultObj = (DataObjectManager.PaymentResult) responseObj;

        // A null result leaves any earlier paymentResults on the bundle as they were.
        if (paymentResultObj != null) {
            bundle.paymentResults = paymentResultObj;
        }

        fragment.showFragment(HotelCheckoutRevampFragment.newInstance(bundle));
        fragment.setLoadingVisible(false);
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        // This error path posts no event and does not call the superclass handler; the checkout
        // screen opens without new payment results.
        fragment.showFragment(HotelCheckoutRevampFragment.newInstance(bundle));
        fragment.setLoadingVisible(false);
    }
}
