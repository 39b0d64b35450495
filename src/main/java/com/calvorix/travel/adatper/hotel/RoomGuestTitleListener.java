/*
 * Action callback that reapplies a room guest's current title by passing its titleSpinnerIndex to
 * the adapter's onRoomGenderSelected, along with the room's holder.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.view.ActionCallback;

final class RoomGuestTitleListener implements ActionCallback {
    private HotelCheckoutAdapter adapter;
    private HotelCheckoutAdapter.RoomHolder holder;
    private HotelDataObjectManager.CheckOutRoom room;
    RoomGuestTitleListener(HotelCheckoutAdapter adapter, HotelCheckoutAdapter.RoomHolder holder, HotelDataObjectManager.CheckOutRoom room) {
        this.adapter = adapter;
        this.holder = holder;
        this.room = room;
    }

    @Override
    public void onAction() {
        // Requires a non-null guestInfoObj, as it is read without a check.
        adapter.onRoomGenderSelected(holder, room, room.guestInfoObj.titleSpinnerIndex);
    }
}
