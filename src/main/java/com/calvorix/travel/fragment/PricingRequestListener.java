package com.calvorix.travel.fragment;

import com.calvorix.travel.model.Event;

/**
 * Whether pricing succeeds or fails, the search form suppresses its next screen track.
 */
final class PricingRequestListener implements RequestListener {

    private FlightSearchFragment fragment;

    PricingRequestListener(FlightSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.skipTracking = true;
    }

    @Override
    public final void onError(Event.RequestError requestError) {
        fragment.skipTracking = true;
    }
}
