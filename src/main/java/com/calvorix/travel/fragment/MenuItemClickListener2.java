package com.calvorix.travel.fragment;

import android.view.MenuItem;

final class MenuItemClickListener2 implements MenuItem.OnMenuItemClickListener {
    private MyBookingFragment fragment;

    MenuItemClickListener2(MyBookingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the booking search dialog and returns true, marking the click as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        this.fragment.showSearchDialog();
        return true;
    }
}
