/*
 * Forwards each change in the watched offer-number text to the view holder's onOfferTextChanged
 * with the whole current text. The before-change and after-change callbacks do nothing, so the
 * holder sees each edit once.
 */
package com.calvorix.travel.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class OfferTextWatcher
        implements TextWatcher {
    private MyBookingFragment$ViewHolder_ViewBinding binding;
    private MyBookingFragment.ViewHolder holder;

    OfferTextWatcher(MyBookingFragment$ViewHolder_ViewBinding binding, MyBookingFragment.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final void afterTextChanged(Editable p0) {
    }

    @Override
    public final void beforeTextChanged(CharSequence p0, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        this.holder.onOfferTextChanged(text);
    }
}
