package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;

/**
 * Opens the adapter's gender dialog for a room guest's title and hands it a
 * RoomTitleDialogClickListener built from this object. The fields are final and package-visible so
 * that listener can read them when the user chooses.
 */
final class RoomTitleClickListener implements View.OnClickListener {
    final HotelCheckoutAdapter adapter;
    final HotelDataObjectManager.CheckOutRoom room;
    final HotelCheckoutAdapter.RoomHolder holder;
    RoomTitleClickListener(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutRoom room, HotelCheckoutAdapter.RoomHolder holder) {
        this.adapter = adapter;
        this.room = room;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.showGenderDialog(new RoomTitleDialogClickListener(this));
    }
}
