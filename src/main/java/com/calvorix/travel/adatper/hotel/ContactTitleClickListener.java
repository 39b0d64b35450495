/*
 * Opens the adapter's gender dialog for the contact title and hands it a
 * ContactTitleDialogClickListener built from this object. The fields are final and package-visible
 * so that listener can read them once a choice is made.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;

final class ContactTitleClickListener implements View.OnClickListener {
    final HotelCheckoutAdapter adapter;
    final HotelDataObjectManager.CheckOutContact contact;
    final HotelCheckoutAdapter.ContactHolder holder;
    ContactTitleClickListener(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutContact contact, HotelCheckoutAdapter.ContactHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.showGenderDialog(new ContactTitleDialogClickListener(this));
    }
}
