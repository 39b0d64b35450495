/*
 * Keeps the checkout contact's first name in step with its given-name field. While that field has
 * focus, it also copies the name into the first room's guest and into that room's input. Submit
 * and focus loss both run the adapter's validateInput with the TYPE_GIVEN key on the same field
 * and layout.
 */
package com.calvorix.travel.adatper.hotel;

import android.text.TextUtils;
import android.widget.EditText;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.view.InputListener;

final class ContactFirstNameWatcher implements InputListener {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckOutContact contact;
    private HotelCheckoutAdapter.ContactHolder holder;
    ContactFirstNameWatcher(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutContact contact, HotelCheckoutAdapter.ContactHolder holder) {
        this.adapter = adapter;
        this.contact = contact;
        this.holder = holder;
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int count) {
        // A change at start 0 with count 0 writes nothing to the contact or the guest.
        if(start == 0 && count == 0){return;}

        if(contact.contact == null){
            return;
        }

        String text = holder.etGiven.getText().toString();
        contact.contact.firstName = text;

        // Mirror the typed name into the first room's guest
        if(holder.etGiven.isFocused() && adapter.getFirstRoom() != null && adapter.getFirstRoom().guestInfoObj != null) {
            String guestName = adapter.getFirstRoom().guestInfoObj.firstName;
            // Copies only when at least one name is non-empty and the two differ; guest "Ann" with
            // text "Ann" leaves everything as is, and so do two empty names.
            if (!TextUtils.isEmpty(guestName) || !TextUtils.isEmpty(text)) {
                if (guestName == null || text == null || !guestName.equals(text)) {
                    adapter.getFirstRoom().guestInfoObj.firstName = text;

                    if (adapter.firstRoomGivenInput != null) {
                        adapter.firstRoomGivenInput.setText(text);
                        adapter.firstRoomGivenInput.submit();
                    }
                }
            }
        }
    }

    @Override
    public void onSubmit(EditText editText) {
        adapter.validateInput(contact, "TYPE_GIVEN", holder.tILGiven, holder.etGiven);
    }

    @Override
    public void onFocusLost(EditText editText) {
        adapter.validateInput(contact, "TYPE_GIVEN", holder.tILGiven, holder.etGiven);
    }
}
