/*
 * Listener handed to the pricing search by FlightOutboundFragment. On both success and error it
 * sets returnedFromPayment, so the fragment's next onStart skips screen tracking once.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.model.Event;

final class FlightOutboundListener implements RequestListener {
	private FlightOutboundFragment flightFragment;

	FlightOutboundListener(FlightOutboundFragment fragment) {
		this.flightFragment = fragment;
	}

	@Override
	public final void onSuccess() {
		flightFragment.returnedFromPayment = true;
	}

	@Override
	public final void onError(Event.RequestError error) {
		flightFragment.returnedFromPayment = true;
	}
}
