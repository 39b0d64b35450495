/*
 * When run, starts a ticket booking status request on the given fragment, so that poll can be
 * deferred.
 */
package com.calvorix.travel.fragment;

final class DeferredLoadRunnable implements Runnable {
    private SearchingFragment fragment;

    DeferredLoadRunnable(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SearchingFragment.startBookTicketStatusRequest(fragment);
    }
}
