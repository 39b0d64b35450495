/*
 * On tap, posts a HotelMoneyBackCamera event with the holder's current adapter position.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

final class MoneyBackCameraClickListener implements View.OnClickListener {
    private HotelCheckoutAdapter adapter;
    private HotelCheckoutAdapter.MoneyBackHolder holder;

    MoneyBackCameraClickListener(HotelCheckoutAdapter adapter, HotelCheckoutAdapter.MoneyBackHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time and can be RecyclerView.NO_POSITION while the row
        // updates.
        EventBus.getDefault().post(new Event.HotelMoneyBackCamera(holder.getAdapterPosition()));
    }
}
