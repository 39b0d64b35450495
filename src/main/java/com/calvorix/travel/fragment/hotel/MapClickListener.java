package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class MapClickListener implements View.OnClickListener {
    private HotelDetailMainFragment fragment;

    MapClickListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment itself is passed to openMap, not the clicked view.
        fragment.getNavigator().openMap(fragment);
    }
}
