/*
 * Rebinds one HotelAboutAdapter position when run, so callers can post the change notification to
 * run later.
 */
package com.calvorix.travel.adatper.hotel;

final class NotifyItemRunnable implements Runnable {

    private HotelAboutAdapter adapter;
    private int position;

    NotifyItemRunnable(HotelAboutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        adapter.notifyItemChanged(position);
    }
}
