/*
 * Copies the mobile field into contact.contact.phoneNoNumber on each text change, and validates it
 * with the TYPE_MOBILE key when the field is submitted or loses focus. Unlike the name watchers,
 * it does not skip zero-length changes and never writes to a room guest.
 */
package com.calvorix.travel.adatper.hotel;

import android.widget.EditText;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.view.InputListener;

final class ContactMobileWatcher implements InputListener {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckOutContact contact;
    private HotelCheckoutAdapter.ContactHolder holder;
    ContactMobileWatcher(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutContact contact, HotelCheckoutAdapter.ContactHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }
    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int count) {
        // A missing contact or contact.contact drops the edit, though validation on submit or
        // focus loss still runs.
        if(contact == null || contact.contact == null){return;}

        String text = holder.etMobile.getText().toString();
        contact.contact.phoneNoNumber = text;
    }

    @Override
    public void onSubmit(EditText editText) {
        adapter.validateInput(contact, "TYPE_MOBILE", holder.tILMobile, holder.etMobile);
    }

    @Override
    public void onFocusLost(EditText editText) {
        adapter.validateInput(contact, "TYPE_MOBILE", holder.tILMobile, holder.etMobile);
    }
}
