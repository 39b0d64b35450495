package com.calvorix.travel.fragment;

import android.os.CountDownTimer;

final class FinishDelayTimer extends CountDownTimer {
    private CityPickerFragment fragment;

    // The passed durations are ignored; the timer always runs 500 ms with 100 ms ticks.
    FinishDelayTimer(CityPickerFragment fragment, long totalMs, long intervalMs) {
        super(500, 100);
        this.fragment = fragment;
    }

    /**
     * Ticks do nothing; only the end of the 500 ms delay acts.
     */
    @Override
    public void onTick(long milliseconds) {
    }

    @Override
    public void onFinish() {
        // The search for the typed text starts once the delay ends.
        fragment.performSearch();
    }

}
