/*
 * Handles the reply to the payment authorisation request and decides what the payment fragment
 * does next. In the new flow, the reply becomes the booking code and message and the result screen
 * opens at once. Otherwise a confirmed reply, or an unconfirmed one after the retries run out,
 * hands over to booking-status polling through BookingStatusCallback2. Unconfirmed replies and
 * timeouts share enetRetryCount and re-post enetAuthRunnable after ten seconds, and a missing
 * connection ends the payment page with an error.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.SessionOfferApi;
import com.calvorix.travel.model.Event;

import java.util.HashMap;

final class EnetAuthCallback extends SessionOfferApi {
    private HistoryFragmentFactory fragment;

    EnetAuthCallback(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override protected void onSuccess(Object object) {
        DataObjectManager.ENetAuthObj result = (DataObjectManager.ENetAuthObj) object;
        super.onSuccess(result);

        // A null reply ends the chain here: nothing is retried or shown.
        if (result != null) {
            // The flow is chosen by the reply's isNewFlow(), but the bundle below adds the message
            // and code only when the fragment was also opened with IS_NEW_FLOW.
            if (result.isNewFlow()) {
                fragment.bookingCode = result.status ? BookingResultFragment.STATUS_ACCEPTED : BookingResultFragment.STATUS_REJECTED;
                fragment.bookingMsg = result.status ? result.message : result.errorMsg;

                // The encrypted e-mail request is sent only when contact info is known, and any
                // earlier one is cancelled first.
                if (AppConfig.contactInfo != null) {
                    if (fragment.emailTask != null) fragment.emailTask.cancel();
                    fragment.emailTask = new EncryptedEmailCallback(fragment);
                    fragment.emailTask.sendEmail(fragment.getContext(), AppUtils.nullToEmpty(AppConfig.contactInfo.emailAddress));
                    fragment.emailTask.setRequest(Request.Method.POST, DataObjectManager.EncryptedEmailObj.class,
                            AppConfig.encryptedEmailUrl);
                    fragment.emailTask.start();
                }

                Bundle bundle = new Bundle();
                bundle.putLong("BOOKING_TIME", fragment.getArguments().getLong("BOOKING_TIME"));
                bundle.putBoolean("USED_COUPON", fragment.usedCoupon);
                bundle.putBoolean("FROM_INSURANCE_POP_UP", fragment.fromInsurancePopUp);
                if (fragment.isNewFlow) {
                    bundle.putBoolean("IS_NEW_FLOW", true);
                    bundle.putString("BOOKING_MSG", fragment.bookingMsg);
                    bundle.putString("BOOKING_CODE", fragment.bookingCode);
                }

                fragment.closePaymentPop();
                fragment.getHostActivity().showFragment(BookingResultFragment.newInstance(bundle), false);

                return;
            }

            if (result.status) {
                if (AppConfig.contactInfo != null) {
                    if (fragment.emailTask != null) fragment.emailTask.cancel();
                    fragment.emailTask = new EncryptedEmailCallback(fragment);
                    fragment.emailTask.sendEmail(fragment.getContext(), AppUtils.nullToEmpty(AppConfig.contactInfo.emailAddress));
                    fragment.emailTask.setRequest(Request.Method.POST, DataObjectManager.EncryptedEmailObj.class,
                            AppConfig.encryptedEmailUrl);
                    fragment.emailTask.start();
                }

                // The label is the number of retries that preceded confirmation.
                if (!fragment.destroyed) {
                    HashMap<Integer, String> customDimen = new HashMap<>();
                    customDimen.put(6, AppConfig.bookingId);
                    customDimen.put(3, AppConfig.userId + "");
                    AnalyticsTracker.trackFullEvent(fragment.getContext(), "enet api success", "Pageview", "" + fragment.enetRetryCount, fragment.getAnalyticsPage(), customDimen);
                }
            } else {
                // Authorisation not confirmed yet: retry later, then fall back to polling the booking status
                if (fragment.enetRetryCount <= 6) {
                    // The check runs before the increment, so counts 0 through 6 each allow one
                    // retry: at most seven retries, ten seconds apart, before polling starts. When
                    // the fragment itself is in the new flow, EnetAuthRunnable ignores these
                    // re-posts because enetAuthStarted is already set.
                    fragment.enetRetryCount++;
                    fragment.mainHandler.postDelayed(fragment.enetAuthRunnable, 10000L);
                    return;
                }
            }

            // Reached after a confirmed reply or once retries are exhausted; the booking-status
            // request replaces any earlier one.
            if (fragment.bookingStatusTask != null) fragment.bookingStatusTask.cancel();
            fragment.bookingStatusTask = new BookingStatusCallback2(fragment);
            fragment.bookingStatusTask.setRequest(Request.Method.POST, DataObjectManager.IsCompleteBookTicketObj.class,
                    AppConfig.completeBookTicketUrl);
            fragment.bookingStatusTask.checkBookTicketStatus(fragment.getContext(), AppConfig.userId, AppConfig.bookingId);
            fragment.bookingStatusTask.start();
        }
    }

    @Override protected void onRequestError(Event.RequestError error) {
        super.onRequestError(error);

        // In the new flow any error closes the payment page and shows the error, with no retry or
        // polling.
        if (fragment.isNewFlow) {
            fragment.closePaymentPop();
            fragment.showRequestError(error);
            return;
        }

        // An error with no Volley cause goes straight to booking-status polling.
        if (error == null || error.volleyError == null) {
            if (fragment.bookingStatusTask != null) fragment.bookingStatusTask.cancel();
            fragment.bookingStatusTask = new BookingStatusCallback2(fragment);
            fragment.bookingStatusTask.setRequest(Request.Method.POST, DataObjectManager.IsCompleteBookTicketObj.class,
                    AppConfig.completeBookTicketUrl);
            fragment.bookingStatusTask.checkBookTicketStatus(fragment.getContext(), AppConfig.userId, AppConfig.bookingId);
            fragment.bookingStatusTask.start();
        } else {
            // With no network connection, the payment page is closed and the error shown instead
            // of retrying.
            if (error.volleyError instanceof NoConnectionError) {
                fragment.closePaymentPop();
                fragment.showRequestError(error);
            } else {
                // Timeouts share enetRetryCount with unconfirmed replies. After three unconfirmed
                // replies the count is 3, so timeouts at counts 3, 4, 5 and 6 still retry, four
                // more in all.
                if (error.volleyError instanceof TimeoutError && fragment.enetRetryCount <= 6) {
                    fragment.enetRetryCount++;
                    if (!fragment.destroyed) {
                        HashMap<Integer, String> customDimen = new HashMap<>();
                        customDimen.put(6, AppConfig.bookingId);
                        customDimen.put(3, AppConfig.userId + "");
                        // The label is the count after the increment, for example "1" for a first
                        // retry from 0.
                        AnalyticsTracker.trackFullEvent(fragment.getContext(), "enet api retry", "Pageview", "" + fragment.enetRetryCount, fragment.getAnalyticsPage(), customDimen);
                    }
                    fragment.mainHandler.postDelayed(fragment.enetAuthRunnable, 10000L);
                } else {
                    // Any other Volley error, or a timeout once the count exceeds 6, moves on to
                    // booking-status polling.
                    if (fragment.bookingStatusTask != null) fragment.bookingStatusTask.cancel();
                    fragment.bookingStatusTask = new BookingStatusCallback2(fragment);
                    fragment.bookingStatusTask.setRequest(Request.Method.POST, DataObjectManager.IsCompleteBookTicketObj.class,
                            AppConfig.completeBookTicketUrl);
                    fragment.bookingStatusTask.checkBookTicketStatus(fragment.getContext(), AppConfig.userId, AppConfig.bookingId);
                    fragment.bookingStatusTask.start();
                }
            }
        }
    }
}
