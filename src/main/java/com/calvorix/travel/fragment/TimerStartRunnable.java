/*
 * When run, starts the fragment's loading animation, so the start can be posted for later.
 */
package com.calvorix.travel.fragment;

final class TimerStartRunnable implements Runnable {
    private SearchingFragment fragment;

    TimerStartRunnable(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingAnimation.start();
    }
}
