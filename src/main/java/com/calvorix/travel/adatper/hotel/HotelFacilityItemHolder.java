/*
 * Facility row holder that adds only a private reference to its adapter on top of
 * HotelFacilityAdapter.FacilityViewHolder.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class HotelFacilityItemHolder extends HotelFacilityAdapter.FacilityViewHolder {

    private HotelFacilityAdapter adapter;

    public HotelFacilityItemHolder(HotelFacilityAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
    }
}
