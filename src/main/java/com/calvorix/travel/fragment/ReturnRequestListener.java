/*
 * Whether the searching request it was given succeeds or fails, sets returnFromPayment on the
 * owning ReturnFlightListFragment, so that fragment's next onStart skips its screen track once.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.model.Event;

final class ReturnRequestListener implements RequestListener {

    private ReturnFlightListFragment fragment;

    ReturnRequestListener(ReturnFlightListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        fragment.returnFromPayment = true;
    }

    @Override
    public final void onError(Event.RequestError requestError) {
        fragment.returnFromPayment = true;
    }
}
