package com.calvorix.travel.activities;

/**
 * Posted once the landing screen is placed; starts the push token registration (resetRetry).
 */
final class LandingDelayedTask implements Runnable {

    private LandingFragmentActivity activity;

    LandingDelayedTask(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resetRetry();
    }
}
