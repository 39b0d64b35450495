/*
 * Runs one booking-status check for the payment fragment. It is posted on the fragment's main
 * handler and builds a fresh BookingStatusCallback2 on each run, and that callback's reply decides
 * whether this runnable is posted again.
 */
package com.calvorix.travel.fragment;

import com.android.volley.Request;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager;

final class BookingCheckRunnable implements Runnable {
    private HistoryFragmentFactory fragment;

    BookingCheckRunnable(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // Cancelling the previous request keeps at most one status check in flight on the shared
        // field.
        if (fragment.bookingStatusTask != null) fragment.bookingStatusTask.cancel();
        fragment.bookingStatusTask = new BookingStatusCallback2(fragment);
        fragment.bookingStatusTask.setRequest(Request.Method.POST, DataObjectManager.IsCompleteBookTicketObj.class,
                AppConfig.completeBookTicketUrl);
        fragment.bookingStatusTask.checkBookTicketStatus(fragment.getContext(), AppConfig.userId, AppConfig.bookingId);
        fragment.bookingStatusTask.start();
    }
}
