/*
 * Flips a facility "more" entry between expanded and collapsed when tapped, marks it as clicked,
 * and asks the HotelFacilityAdapter to rebind the row at the position captured when the listener
 * was made.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager.HotelFacilityMore;

final class FacilityMoreClickListener implements View.OnClickListener {

    private HotelFacilityAdapter adapter;
    private HotelFacilityMore more;
    private int position;

    FacilityMoreClickListener(HotelFacilityAdapter adapter, HotelFacilityMore more, int position) {
        this.adapter = adapter;
        this.more = more;
        this.position = position;
    }

    public final void onClick(View view) {
        more.isMoreItemClick = true;
        more.isExpand = !more.isExpand;
        adapter.notifyItemChanged(position);
    }
}
