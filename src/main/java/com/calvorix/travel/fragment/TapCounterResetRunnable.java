/*
 * Posted three seconds after a toolbar tap to set the fragment's tap count back to zero.
 */
package com.calvorix.travel.fragment;

final class TapCounterResetRunnable implements Runnable {
    private DebugTapListener listener;

    TapCounterResetRunnable(DebugTapListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        System.out.println("reset");
        listener.fragment.tapCount = 0;
    }
}
