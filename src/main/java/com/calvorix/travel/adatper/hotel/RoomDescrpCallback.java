/*
 * Opens the image viewer for a string list item's entries when its banner is tapped, by passing
 * them to the static HotelRoomDescrpFragmentAdapter.openImageViewer.
 */
package com.calvorix.travel.adatper.hotel;

final class RoomDescrpCallback implements BannerClickCallback {

    private HotelRoomDescrpFragmentAdapter adapter;
    private StringListItem item;

    RoomDescrpCallback(HotelRoomDescrpFragmentAdapter adapter, StringListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onItemClick() {
        HotelRoomDescrpFragmentAdapter.openImageViewer(adapter, item.items);
    }
}
