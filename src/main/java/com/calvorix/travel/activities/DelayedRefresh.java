package com.calvorix.travel.activities;

/**
 * The push token retry: posted with the back-off delay, it runs retryFetchRegistration.
 */
final class DelayedRefresh implements Runnable {
    private LandingFragmentActivity activity;

    DelayedRefresh(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.retryFetchRegistration();
    }
}
