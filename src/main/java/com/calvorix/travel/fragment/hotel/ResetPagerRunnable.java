package com.calvorix.travel.fragment.hotel;

/**
 * Deferred bottomSheet update for the search fragment, run wherever it is posted.
 */
final class ResetPagerRunnable implements Runnable {
    private HotelDetailSearchFragment fragment;

    ResetPagerRunnable(HotelDetailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.bottomSheet.setPeekHeight(0);
        fragment.bottomSheet.setState(3);
    }
}
