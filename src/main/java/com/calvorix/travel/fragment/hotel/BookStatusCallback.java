/*
 * Handles one reply of the booking status poll that follows a successful booking submission. A
 * false status bumps the fragment's retry counter and posts BookStatusRetryTask again one second
 * later, so polling goes on until a true status, a request error or onDestroy removing the task. A
 * true status either starts the affiliate tracking request, whose callback later navigates, or
 * goes straight to the completion screen with the same arguments AffiliateTrackingCallback builds.
 * Request errors remove the payment screen and show an error page.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calvorix.travel.AffiliateTracker;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.CheckBookingStatusRequest;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

final class BookStatusCallback extends CheckBookingStatusRequest {
    private HotelPaymentFragment fragment;

    BookStatusCallback(HotelPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object response) {
        HotelDataObjectManager.HotelCheckBookStatusObj bookStatus = (HotelDataObjectManager.HotelCheckBookStatusObj) response;
        // A null response neither navigates nor reschedules, so the poll ends here with no visible
        // result.
        if (bookStatus != null) {
            if (bookStatus.status) {
                // destroyed only guards the analytics call; the navigation below runs either way.
                if (!fragment.destroyed) {
                    Map<Integer, String> accPayment = new HashMap<>();
                    accPayment.put(6, AppConfig.bookingId);
                    // The label is the retry count: a status confirmed on the first check reports
                    // 0, one confirmed after three false replies reports 3.
                    AnalyticsTracker.trackFullEvent(fragment.getContext(), "CheckBookStatus api success", "Pageview", fragment.bookStatusRetryCount + "", "Hotel/Payment", accPayment);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }

                AffiliateTracker affiliateTracker = new AffiliateTracker(fragment.getContext());
                // Affiliate tracking runs only when all three hold: no coupon was used, an
                // affiliate id is stored, and the status code equals ACCEPTED in any letter case.
                if (!fragment.usedCoupon && !TextUtils.isEmpty(affiliateTracker.getAffiliateId()) && AppUtils.nullToEmpty(bookStatus.statusCode).equalsIgnoreCase("ACCEPTED")) {
                    if (fragment.affiliateRequest != null) {
                        fragment.affiliateRequest.cancel();
                    }
                    // The status object is passed on so the completion screen still receives it
                    // after the tracking reply.
                    fragment.affiliateRequest = new AffiliateTrackingCallback(fragment, bookStatus);
                    AffiliateTracker requestTracker = new AffiliateTracker(fragment.getContext());
                    fragment.affiliateRequest.setProgressBar(fragment.getBaseActivity().progressBar);
                    fragment.affiliateRequest.setRequest(1, DataObjectManager.AffiliateTrackingObject.class, AppConfig.affiliateTrackingUrl);
                    fragment.affiliateRequest.trackAffiliate(fragment.getContext(), requestTracker, AppConfig.bookingId, "RH");
                    fragment.affiliateRequest.start();
                } else {
                    // Posted only on this direct path, not when affiliate tracking runs.
                    EventBus.getDefault().post(new Event.SGOverrideCouponUsed());
                    Bundle args = new Bundle();
                    args.putString("NAME", fragment.getArguments() != null ? fragment.getArguments().getString("NAME") : null);
                    args.putBoolean("USED_COUPON", fragment.usedCoupon);

                    if (fragment.getArguments() != null) {
                        String email = fragment.getArguments().getString("EMAIL");
                        if (!TextUtils.isEmpty(email)) {
                            if (fragment.emailRequest != null) {
                                fragment.emailRequest.cancel();
                            }
                            fragment.emailRequest = new EncryptedEmailCallback(fragment);
                            fragment.emailRequest.sendEmail(fragment.getContext(), AppUtils.nullToEmpty(email));
                            fragment.emailRequest.setRequest(1, DataObjectManager.EncryptedEmailObj.class, AppConfig.encryptedEmailUrl);
                            fragment.emailRequest.start();
                        }
                    }
                    // Copied only if present, since getLong would otherwise put 0 into the new
                    // arguments.
                    if (fragment.getArguments() != null && fragment.getArguments().containsKey("BOOKING_TIME")) {
                        args.putLong("BOOKING_TIME", fragment.getArguments().getLong("BOOKING_TIME"));
                    }
                    args.putBoolean("USED_COUPON", fragment.usedCoupon);
                    HotelCompleteFragment frag = new HotelCompleteFragment();
                    frag.setArguments(args);
                    frag.setCheckBookStatus(bookStatus);
                    frag.setBookingForm(fragment.bookingForm);

                    fragment.getBaseActivity().removeFragment(fragment);
                    fragment.getBaseActivity().showFragment(frag, true);
                }
            } else {
                // Incremented before logging, so the first retry reports 1.
                fragment.bookStatusRetryCount++;
                if (!fragment.destroyed) {
                    Map<Integer, String> accPayment = new HashMap<>();
                    accPayment.put(6, AppConfig.bookingId);
                    AnalyticsTracker.trackFullEvent(fragment.getContext(), "CheckBookStatus api retry", "Pageview", fragment.bookStatusRetryCount + "", "Hotel/Payment", accPayment);
                }
                // Every retry reuses the fragment's single BookStatusRetryTask instance, which
                // onDestroy removes from the handler.
                fragment.handler.postDelayed(fragment.bookStatusRetry, 1000);
            }
        }
    }

    @Override
    protected void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        fragment.getBaseActivity().removeFragment(fragment);
        // Offline failures are reported with the payment booking failure code; a null error is
        // passed on unchanged.
        if (error != null && !AppUtils.isNetworkAvailable(fragment.getContext())) {
            error.errorCode = ErrorFragment.paymentBookingFailError;
        }
        fragment.showRequestError(error);
    }
}
