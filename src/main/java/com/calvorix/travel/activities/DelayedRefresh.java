package com.calvorix.travel.activities;

/**
 * Wraps the activity's refresh in a Runnable so it can be posted and run later.
 */
final class DelayedRefresh implements Runnable {
    private LandingFragmentActivity activity;

    DelayedRefresh(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refresh();
    }
}
