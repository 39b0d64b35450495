/*
 * Keeps the bound money-back model in step with its text field as the user types. It has the
 * adapter validate the entry, tagged TYPE_MONEYBACK, both on submit and when the field loses
 * focus.
 */
package com.calvorix.travel.adatper.hotel;

import android.widget.EditText;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.view.InputListener;

final class MoneyBackInputListener implements InputListener {
    private HotelCheckoutAdapter adapter;
    private HotelDataObjectManager.CheckOutMoneyBack back;
    private HotelCheckoutAdapter.MoneyBackHolder holder;

    MoneyBackInputListener(HotelCheckoutAdapter adapter, HotelDataObjectManager.CheckOutMoneyBack back, HotelCheckoutAdapter.MoneyBackHolder holder) {
        this.adapter = adapter;
        this.back = back;
        this.holder = holder;
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence cs, int arg1, int arg2) {
        // With no model bound, typing changes nothing, but submit and focus loss still pass the
        // null model to validateInput.
        if (back == null) {
            return;
        }
        String moneyBack = holder.etMoneyBack.getText().toString();
        back.moneyBack = moneyBack;
    }

    @Override
    public void onSubmit(EditText editText) {
        adapter.validateInput(back, "TYPE_MONEYBACK", holder.tILMoneyBack, holder.etMoneyBack);
    }

    @Override
    public void onFocusLost(EditText editText) {
        adapter.validateInput(back, "TYPE_MONEYBACK", holder.tILMoneyBack, holder.etMoneyBack);
    }
}
