/*
 * Sets the current room's footer flag and rebinds adapter position 2. roomObj must be non-null
 * when this runs.
 */
package com.calvorix.travel.adatper.hotel;

final class EnableFooterRunnable implements Runnable {

    private HotelRoomSuppAdapter adapter;

    EnableFooterRunnable(HotelRoomSuppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.roomObj.isAddFooter = true;
        adapter.notifyItemChanged(2);
    }
}
