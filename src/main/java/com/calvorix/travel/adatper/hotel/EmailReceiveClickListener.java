/*
 * Each tap flips the terms row's accept-email flag and shows the new value through the option
 * layout's activated state.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;

final class EmailReceiveClickListener implements View.OnClickListener {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckOutTnc tnc;
    private HotelCheckoutAdapter.TncHolder holder;

    EmailReceiveClickListener(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutTnc tnc, HotelCheckoutAdapter.TncHolder holder) {
        this.adapter = adapter;
        this.tnc = tnc;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The model flips first, and the view is then set from it.
        tnc.isAccepEmail = !tnc.isAccepEmail;
        holder.loEmailReceive.setActivated(tnc.isAccepEmail);
    }
}
