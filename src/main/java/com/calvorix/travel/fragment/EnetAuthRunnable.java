/*
 * Sends one payment authorisation request for the current user and booking, replacing any earlier
 * request. It is posted on the fragment's main handler, and its reply is handled by
 * EnetAuthCallback.
 */
package com.calvorix.travel.fragment;

import com.android.volley.Request;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.api.DataObjectManager;

final class EnetAuthRunnable implements Runnable {
    private HistoryFragmentFactory fragment;

    EnetAuthRunnable(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        // In the new flow the authorisation request is sent only once
        if (fragment.isNewFlow) {
            // enetAuthStarted stays true for the rest of the fragment's life, so later posts of
            // this runnable do nothing in the new flow.
            if (fragment.enetAuthStarted) return;
            fragment.enetAuthStarted = true;
        }

        if (fragment.enetAuthTask != null) fragment.enetAuthTask.cancel();
        fragment.enetAuthTask = new EnetAuthCallback(fragment);
        fragment.enetAuthTask.setRequest(Request.Method.POST, DataObjectManager.ENetAuthObj.class,
                AppConfig.enetAuthUrl);
        fragment.enetAuthTask.confirmOffer(fragment.getContext(), AppConfig.userId, AppConfig.bookingId);
        fragment.enetAuthTask.start();
    }
}
