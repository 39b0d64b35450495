/*
 * Hides the search flow's loading view, and is posted with a short delay after a hotel detail page
 * is shown.
 */
package com.calvorix.travel.fragment.hotel;

final class HideLoadingRunnable implements Runnable {
    private HotelSearchBoxFragment fragment;

    HideLoadingRunnable(HotelSearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // searchHelper is created in checkActivityReady before any request that posts this
        // runnable.
        fragment.searchHelper.setLoadingVisible(false);
    }
}
