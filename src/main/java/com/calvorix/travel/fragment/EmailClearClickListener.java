/*
 * Routes a debounced click on the booking form's email clear control to the view holder's
 * onEmailClear, passing the clicked view.
 */
package com.calvorix.travel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EmailClearClickListener extends DebouncingOnClickListener {
    private MyBookingFragment$ViewHolder_ViewBinding binding;
    private MyBookingFragment.ViewHolder holder;

    EmailClearClickListener(MyBookingFragment$ViewHolder_ViewBinding binding, MyBookingFragment.ViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final void doClick(View p0) {
        this.holder.onEmailClear(p0);
    }
}
