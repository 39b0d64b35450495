/*
 * Delays a location search until typing pauses. The countdown is fixed at 500 ms with 100 ms
 * ticks, the ticks do nothing, and its finish calls startLocationSearch.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.CountDownTimer;

final class SearchDebounceTimer extends CountDownTimer {
    private HotelLocationFragment owner;

    SearchDebounceTimer(HotelLocationFragment owner, long totalTime, long duration) {
        super(500, 100);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) { }

    @Override
    public void onFinish() {
        owner.startLocationSearch();
    }
}
