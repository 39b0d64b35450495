/*
 * Binds a room guest's given-name field to that room's guestInfoObj: text changes store the name,
 * and submit and focus loss validate it with TYPE_GIVEN. Every callback first asks the adapter
 * whether the field's tag matches room.index.
 */
package com.calvorix.travel.adatper.hotel;

import android.widget.EditText;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.view.InputListener;

final class RoomFirstNameWatcher implements InputListener {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckOutRoom room;
    private HotelCheckoutAdapter.RoomHolder holder;
    RoomFirstNameWatcher(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutRoom room, HotelCheckoutAdapter.RoomHolder holder) {
        this.adapter = adapter;
        this.room = room;
        this.holder = holder;
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int count) {
        // Edits are dropped when the field's tag is not this room's index.
        if(room == null || room.guestInfoObj == null || !adapter.isTagMatched(room.index, editText)){
            return;
        }

        String text = holder.etGiven.getText().toString();
        room.guestInfoObj.firstName = text;

    }

    @Override
    public void onSubmit(EditText editText) {
        if(room == null || !adapter.isTagMatched(room.index, editText)){
            return;
        }

        adapter.validateInput(room, "TYPE_GIVEN", holder.tILGiven, holder.etGiven);

        adapter.checkRepeatNames(room);
    }

    @Override
    public void onFocusLost(EditText editText) {
        if(room == null || !adapter.isTagMatched(room.index, editText)){
            return;
        }

        adapter.validateInput(room, "TYPE_GIVEN", holder.tILGiven, holder.etGiven);
        // activePosition toggles here. A focus loss on a different row than last time checks for
        // repeated names and records the row; a loss on the same row skips the check and resets
        // the value to -1. For example, leaving row 3 with activePosition 5 checks names and
        // stores 3.
        if(adapter.activePosition != holder.getAdapterPosition()){
            adapter.checkRepeatNames(room);
            adapter.activePosition = holder.getAdapterPosition();
        }else{
            adapter.activePosition = -1;
        }
    }
}
