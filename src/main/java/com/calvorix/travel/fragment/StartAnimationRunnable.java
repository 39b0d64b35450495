/*
 * Starts the opening fragment's loading animation; OpeningFragment posts it to the loading image
 * so it runs after attachment.
 */
package com.calvorix.travel.fragment;

final class StartAnimationRunnable
        implements Runnable {
    private OpeningFragment fragment;

    StartAnimationRunnable(OpeningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.loadingAnimation.start();
    }
}
