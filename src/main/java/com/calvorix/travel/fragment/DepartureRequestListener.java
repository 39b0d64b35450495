/*
 * Whether the searching request it was given succeeds or fails, sets paymentBrowserShown on the
 * owning FlightListFragment, so that fragment's next onStart skips its screen track once.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.model.Event;

final class DepartureRequestListener implements RequestListener {

    private FlightListFragment fragment;

    DepartureRequestListener(FlightListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.paymentBrowserShown = true;
    }

    @Override
    public final void onError(Event.RequestError requestError) {
        fragment.paymentBrowserShown = true;
    }
}
