package com.calvorix.travel.fragment;

final class DeferredLoadRunnable implements Runnable {
    private PricingFragment fragment;

    DeferredLoadRunnable(PricingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Wraps loadDeferredResult so it can run later on whatever thread runs this.
        PricingFragment.loadDeferredResult(fragment);
    }
}
