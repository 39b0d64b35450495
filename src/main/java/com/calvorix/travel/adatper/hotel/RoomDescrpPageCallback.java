/*
 * Calls startAutoScroll on the fragment adapter each time a banner image load finishes, whether it
 * succeeded or not.
 */
package com.calvorix.travel.adatper.hotel;

final class RoomDescrpPageCallback implements BannerLoadCallback {

    private HotelRoomDescrpFragmentAdapter adapter;

    RoomDescrpPageCallback(HotelRoomDescrpFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSelectionChanged() {
        adapter.startAutoScroll();
    }
}
