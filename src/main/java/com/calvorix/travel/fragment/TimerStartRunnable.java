package com.calvorix.travel.fragment;

final class TimerStartRunnable implements Runnable {
    private PricingFragment fragment;

    TimerStartRunnable(PricingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // delayTimer must be set before this runs.
        fragment.delayTimer.start();
    }
}
