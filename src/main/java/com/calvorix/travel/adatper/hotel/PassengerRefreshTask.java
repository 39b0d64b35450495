/*
 * Refreshes checkout rows starting at index 2, one row per entry in the adapter's passenger list.
 */
package com.calvorix.travel.adatper.hotel;

final class PassengerRefreshTask implements Runnable {
    private HotelCheckoutAdapter adapter;

    PassengerRefreshTask(HotelCheckoutAdapter adapter) {
        this.adapter =adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeChanged(2, adapter.bundle.passengerList.size());
    }
}
