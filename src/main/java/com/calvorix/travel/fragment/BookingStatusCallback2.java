/*
 * Handles each booking-status reply for the payment fragment. A confirmed booking closes the
 * payment page and opens the result screen. A null reply, an unconfirmed booking or a request
 * error increments bookingCheckCount and re-posts the fragment's bookingCheckRunnable one second
 * later, so polling continues until a confirmed reply arrives.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.view.View;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.BookTicketStatusRequest;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

import java.util.HashMap;

final class BookingStatusCallback2 extends BookTicketStatusRequest {
    private HistoryFragmentFactory fragment;

    BookingStatusCallback2(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override protected void onSuccess(Object object) {
        DataObjectManager.IsCompleteBookTicketObj result = (DataObjectManager.IsCompleteBookTicketObj) object;
        if (result == null) {
            // bookingCheckCount is only incremented and reported to analytics here; it does not
            // limit the number of checks.
            fragment.bookingCheckCount++;
            fragment.mainHandler.postDelayed(fragment.bookingCheckRunnable, 1000);
        } else {
            if (result.bookingStatus) {
                if (!fragment.destroyed) {
                    HashMap<Integer, String> customDimen = new HashMap<>();
                    customDimen.put(6, AppConfig.bookingId);
                    customDimen.put(3, AppConfig.userId + "");
                    // The label is the number of retries before success, for example "2" after two
                    // unconfirmed replies.
                    AnalyticsTracker.trackFullEvent(fragment.getContext(), "IsCompleteBookTickets api success", "Pageview", "" + fragment.bookingCheckCount, fragment.getAnalyticsPage(), customDimen);
                }

                // progressBar is inherited from the request class and may be null, so it is
                // checked first.
                if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);

                Bundle bundle = new Bundle();
                // getArguments() must be non-null here; BOOKING_TIME defaults to 0 when the key is
                // missing.
                bundle.putLong("BOOKING_TIME", fragment.getArguments().getLong("BOOKING_TIME"));
                bundle.putBoolean("USED_COUPON", fragment.usedCoupon);
                // fromInsurancePopUp is only assigned inside getAnalyticsPage, which the payment
                // screen calls from onStart.
                bundle.putBoolean("FROM_INSURANCE_POP_UP", fragment.fromInsurancePopUp);
                if (fragment.isNewFlow) {
                    bundle.putBoolean("IS_NEW_FLOW", true);
                    bundle.putString("BOOKING_MSG", fragment.bookingMsg);
                    bundle.putString("BOOKING_CODE", fragment.bookingCode);
                }
                fragment.closePaymentPop();
                fragment.getHostActivity().showFragment(BookingResultFragment.newInstance(bundle), false);
            } else {
                fragment.bookingCheckCount++;
                fragment.mainHandler.postDelayed(fragment.bookingCheckRunnable, 1000);
            }
        }
    }

    @Override protected void onRequestError(Event.RequestError error) {
        super.onRequestError(error);
        fragment.bookingCheckCount++;
        fragment.mainHandler.postDelayed(fragment.bookingCheckRunnable, 1000);
    }
}
