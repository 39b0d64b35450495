/*
 * The delayed post can run after the fragment has been detached. Checking isAdded first means the
 * adapter is notified only while its list is still attached.
 */
package com.calvorix.travel;

import android.support.v4.app.Fragment;

import com.calvorix.travel.adatper.FlightResultAdapter;

/**
 * Posted by AppUtils.postDelayedRefresh: redraws the result list if its fragment is still shown.
 */
final class DelayedRefreshRunnable implements Runnable {
    private FlightResultAdapter adapter;
    private Fragment fragment;

    DelayedRefreshRunnable(FlightResultAdapter adapter, Fragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // While detached, the list is not redrawn and the adapter's data stays untouched.
        if (fragment.isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }
}
