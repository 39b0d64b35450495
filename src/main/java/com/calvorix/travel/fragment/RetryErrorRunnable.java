/*
 * Runs after MobileAccessCallback's delay and passes a newly built RequestError to
 * OpeningFragment's error handler.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.model.Event;

final class RetryErrorRunnable
        implements Runnable {
    private MobileAccessCallback callback;

    RetryErrorRunnable(MobileAccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Event.RequestError error = new Event.RequestError();
        OpeningFragment.access$3000(this.callback.fragment, error);
    }
}
