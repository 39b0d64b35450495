/*
 * Opens the hotel map fragment from a card's map icon with the adapter's whole hotel list. It puts
 * this hotel's index, found by its code in that list, under DEFAULT_POSITION_KEY and shows the
 * first selection. The adapter's context must be a BaseFragmentActivity for showFragment.
 */
package com.calvorix.travel.adatper.hotel;

import android.os.Bundle;
import android.view.View;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.fragment.hotel.HotelMapFragment;

final class HotelCityMapClickListener implements View.OnClickListener {
    private HotelCityListAdapter adapter;
    private int position;

    HotelCityMapClickListener(HotelCityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("DEFAULT_POSITION_KEY", AppUtils.indexOfCity(AppUtils.nullToEmpty(adapter.getItem(position).code), adapter.getItems()));
        HotelMapFragment fragment = HotelMapFragment.newInstance(args, true);
        fragment.setHotelList(adapter.getItems());
        fragment.setShowFirstSelected(true);
        ((BaseFragmentActivity) adapter.getContext()).showFragment(fragment, true);
    }
}
