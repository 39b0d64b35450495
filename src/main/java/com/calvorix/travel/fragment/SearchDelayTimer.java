/*
 * Delays a city search until typing pauses. DepartureCityFragment starts a new timer on each
 * changed query, and only a timer that runs out calls performSearch.
 */
package com.calvorix.travel.fragment;

import android.os.CountDownTimer;

final class SearchDelayTimer extends CountDownTimer {

	private DepartureCityFragment cityFragment;

	SearchDelayTimer(DepartureCityFragment cityFragment, long millis, long interval) {
		// The superclass gets a fixed length of 500 ms and a tick of 100 ms.
		super(500L, 100L);
		this.cityFragment = cityFragment;
	}

	@Override
	public final void onFinish() {
		cityFragment.performSearch();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// not used
	}
}
