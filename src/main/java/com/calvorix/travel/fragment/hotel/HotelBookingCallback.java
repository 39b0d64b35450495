/*
 * Handles the reply to the hotel booking submitted after the enet auth check succeeds. A
 * successful booking hands over to the status poll by posting the fragment's BookStatusRetryTask.
 * A false status or a request error removes the payment screen and shows an error.
 */
package com.calvorix.travel.fragment.hotel;

import java.util.HashMap;
import java.util.Map;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.HotelBookingRequest;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.Event;

final class HotelBookingCallback extends HotelBookingRequest {
    private HotelPaymentFragment fragment;

    HotelBookingCallback(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object response) {
        HotelDataObjectManager.HotelBookingObj bookingObj = (HotelDataObjectManager.HotelBookingObj) response;
        super.onSuccess(bookingObj);
        // Only a true booking status starts status polling, one second later. Otherwise this screen
        // is hidden and the booking failure shown, as after a request error.
        if (bookingObj.resultBooking.status) {
            if (!fragment.destroyed) {
                Map<Integer, String> accPayment = new HashMap<>();
                accPayment.put(6, AppConfig.bookingId);
                // The label is empty because the booking is submitted once, with no retry count to
                // report.
                AnalyticsTracker.trackFullEvent(fragment.getContext(), "HotelBooking api success", "Pageview", "", "Hotel/Payment", accPayment);
            }
            fragment.handler.postDelayed(fragment.bookStatusRetry, 1000);
        } else {
            fragment.getBaseActivity().removeFragment(fragment);
            fragment.showRequestError(new Event.RequestError(ErrorFragment.paymentBookingFailError, "", "", ""));
        }
    }

    @Override
    protected void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        fragment.getBaseActivity().removeFragment(fragment);
        // Offline failures are reported with the payment booking failure code; other errors keep
        // their own code.
        if (error != null && !AppUtils.isNetworkAvailable(fragment.getContext())) {
            error.errorCode = ErrorFragment.paymentBookingFailError;
        }
        fragment.showRequestError(error);
    }
}
