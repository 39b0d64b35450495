/*
 * A click here calls the main fragment's showEditDialog, the same dialog a room select click
 * opens.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class PriceDetailClickListener implements View.OnClickListener {
    private HotelDetailMainFragment fragment;

    PriceDetailClickListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showEditDialog();
    }
}
