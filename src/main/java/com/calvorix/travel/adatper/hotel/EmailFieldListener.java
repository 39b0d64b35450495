/*
 * Connects the checkout contact's email field to its data. Each text change copies the whole field
 * into the contact. Submit and focus loss pass the same contact, type and views to the adapter's
 * validateInput, so both paths give the same result.
 */
package com.calvorix.travel.adatper.hotel;

import android.widget.EditText;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.view.InputListener;

/**
 * Keeps the contact's email in step with the email field; validation runs on submit and on focus
 * loss.
 */
final class EmailFieldListener implements InputListener {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckOutContact contact;
    private HotelCheckoutAdapter.ContactHolder holder;
    EmailFieldListener(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutContact contact, HotelCheckoutAdapter.ContactHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }
    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int count) {
        // A row without a contact, or a contact without its inner contact object, keeps the typed
        // text only in the view.
        if(contact == null || contact.contact == null){return;}

        // Stores the whole field, not the changed segment s.
        contact.contact.email = holder.etEmail.getText().toString();
    }

    @Override
    public void onSubmit(EditText editText) {
        adapter.validateInput(contact, "TYPE_EMAIL", holder.tILEmail, holder.etEmail);
    }

    @Override
    public void onFocusLost(EditText editText) {
        adapter.validateInput(contact, "TYPE_EMAIL", holder.tILEmail, holder.etEmail);
    }
}
