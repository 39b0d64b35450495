package com.calvorix.travel.fragment;

import com.calvorix.travel.model.Event;

/**
 * Any pricing outcome reruns searchFlight(true).
 */
final class PricingRequestListener implements RequestListener {

    private FlightSearchFragment fragment;

    PricingRequestListener(FlightSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.searchFlight(true);
    }

    @Override
    public final void onError(Event.RequestError requestError) {
        fragment.searchFlight(true);
    }
}
