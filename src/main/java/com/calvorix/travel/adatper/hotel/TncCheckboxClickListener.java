/*
 * Flips the terms acceptance flag on every click and mirrors it in the terms row's activated
 * state, so the model and the row's look stay in step.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;

final class TncCheckboxClickListener implements View.OnClickListener {
    private HotelCheckoutAdapter.TncHolder holder;
    private HotelDataObjectManager.CheckOutTnc tnc;
    private HotelCheckoutAdapter adapter;
    TncCheckboxClickListener(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutTnc tnc, HotelCheckoutAdapter.TncHolder holder) {
        this.adapter = adapter;
        this.tnc = tnc;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Two clicks return the flag to its starting value.
        tnc.isAccepTnC = !tnc.isAccepTnC;
        holder.loTnc.setActivated(tnc.isAccepTnC);
    }
}
