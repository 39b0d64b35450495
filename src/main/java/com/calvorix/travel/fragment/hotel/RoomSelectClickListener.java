/*
 * Click listener that calls the main fragment's showEditDialog regardless of which view was
 * tapped.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class RoomSelectClickListener implements View.OnClickListener {
    private HotelDetailMainFragment fragment;

    RoomSelectClickListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showEditDialog();
    }
}
