/*
 * Forwards a click on the checkout screen's back control to the owning fragment's onBack handler.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener2 extends DebouncingOnClickListener {
    private HotelCheckoutRevampFragment_ViewBinding binding;
    private HotelCheckoutRevampFragment owner;

    BackClickListener2(HotelCheckoutRevampFragment_ViewBinding binding,
                       HotelCheckoutRevampFragment owner) {
        super();
        this.binding = binding;
        this.owner = owner;
    }

    /**
     * Butter Knife's DebouncingOnClickListener calls doClick only once for a burst of rapid taps,
     * so onBack runs once per burst.
     */
    @Override
    public void doClick(View view) {
        owner.onBack(view);
    }
}
