package com.calvorix.travel.activities;

/**
 * Posted to run later; calls runDelayedAction on the stored activity.
 */
final class LandingDelayedTask implements Runnable {

    private LandingFragmentActivity activity;

    LandingDelayedTask(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runDelayedAction();
    }
}
