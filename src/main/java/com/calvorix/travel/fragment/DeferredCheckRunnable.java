/*
 * When run, starts a search status request on the given fragment, so that status check can be
 * deferred.
 */
package com.calvorix.travel.fragment;

final class DeferredCheckRunnable implements Runnable {
    private SearchingFragment fragment;

    DeferredCheckRunnable(SearchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SearchingFragment.startSearchStatusRequest(fragment);
    }
}
