/*
 * Checks the enet auth status after the payment page reports success, and only then submits the
 * hotel booking. A true STATUS submits it through HotelBookingCallback, which starts the status
 * poll. A false STATUS, a null reply or a request timeout posts EnetAuthRetryTask again after ten
 * seconds while the shared counter allows. Any other error, or running out of retries, removes the
 * payment screen and shows the payment booking failure.
 */
package com.calvorix.travel.fragment.hotel;

import com.android.volley.TimeoutError;

import java.util.HashMap;
import java.util.Map;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.EnetAuthStatusRequest;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.Event;

final class EnetAuthStatusCallback extends EnetAuthStatusRequest {
    private HotelPaymentFragment fragment;

    EnetAuthStatusCallback(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object response) {
        HotelDataObjectManager.HotelCheckENetAuthStatusObj authStatusObj = (HotelDataObjectManager.HotelCheckENetAuthStatusObj) response;
        super.onSuccess(authStatusObj);
        // A null reply counts as a false status and takes the retry branch.
        if (authStatusObj != null && authStatusObj.STATUS) {
            if (!fragment.destroyed) {
                Map<Integer, String> accPayment = new HashMap<>();
                accPayment.put(6, AppConfig.bookingId);
                AnalyticsTracker.trackFullEvent(fragment.getContext(), "enet api success", "Pageview", fragment.enetRetryCount + "", "Hotel/Payment", accPayment);
            }
            if (fragment.bookingRequest != null) {
                fragment.bookingRequest.cancel();
            }
            fragment.bookingRequest = new HotelBookingCallback(fragment);
            fragment.bookingRequest.submitBooking(fragment.getContext(), fragment.offerNum, fragment.usedCoupon);
            fragment.bookingRequest.setRequest(1, HotelDataObjectManager.HotelBookingObj.class, AppConfig.hotelBookingUrl);
            fragment.bookingRequest.start();
        } else {
            // The counter starts at 0 and is tested before incrementing, so counts 0 through 6
            // each allow one more try: seven retries after the first check, about 70 seconds, then
            // the error page. Timeouts in onRequestError share this counter.
            if (fragment.enetRetryCount <= 6) {
                fragment.enetRetryCount++;
                if (!fragment.destroyed) {
                    Map<Integer, String> accPayment = new HashMap<>();
                    accPayment.put(6, AppConfig.bookingId);
                    AnalyticsTracker.trackFullEvent(fragment.getContext(), "enet api retry", "Pageview", fragment.enetRetryCount + "", "Hotel/Payment", accPayment);
                }
                fragment.handler.postDelayed(fragment.enetRetry, 10 * 1000);
            } else {
                fragment.getBaseActivity().removeFragment(fragment);
                // The server's ERROR_MSG is shown when a reply exists; a null reply gives an empty
                // message.
                fragment.showRequestError(new Event.RequestError(ErrorFragment.paymentBookingFailError, authStatusObj != null ? authStatusObj.ERROR_MSG : "", "", ""));
            }
        }
    }

    @Override
    protected void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        // Only a Volley TimeoutError is retried; other errors, and timeouts once the counter has
        // passed 6, fall through to the error page.
        if (error != null && error.volleyError != null && error.volleyError instanceof TimeoutError) {
            if (fragment.enetRetryCount <= 6) {
                fragment.enetRetryCount++;
                if (!fragment.destroyed) {
                    Map<Integer, String> accPayment = new HashMap<>();
                    accPayment.put(6, AppConfig.bookingId);
                    AnalyticsTracker.trackFullEvent(fragment.getContext(), "enet api retry", "Pageview", fragment.enetRetryCount + "", "Hotel/Payment", accPayment);
                }
                fragment.handler.postDelayed(fragment.enetRetry, 10 * 1000);
                // Returning keeps the retry path from also removing the screen and showing the
                // error.
                return;
            }
        }
        fragment.getBaseActivity().removeFragment(fragment);
        // Offline failures are reported with the payment booking failure code.
        if (error != null && !AppUtils.isNetworkAvailable(fragment.getContext())) {
            error.errorCode = ErrorFragment.paymentBookingFailError;
        }
        fragment.showRequestError(error);
    }
}
