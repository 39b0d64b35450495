/*
 * Delayed task that ErrorFragment.scheduleRetry posts on the error view. It posts the
 * session-retry event on the default EventBus, then asks the landing activity to show the search
 * fragment named by className.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.activities.LandingFragmentActivity;

final class DelayedRetryRunnable implements Runnable {
    private ErrorFragment errorFragment;
    private Object event;
    private String className;

    DelayedRetryRunnable(ErrorFragment errorFragment, Object event, String className) {
        this.errorFragment = errorFragment;
        this.event = event;
        this.className = className;
    }

    /**
     * The cast needs the host to be a LandingFragmentActivity, which retryNavigation checks before
     * it schedules this.
     */
    @Override
    public void run() {
        // post the session retry event, then return to the search page
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

        ((LandingFragmentActivity) errorFragment.getBaseActivity())
                .showFragment(className);
    }
}
