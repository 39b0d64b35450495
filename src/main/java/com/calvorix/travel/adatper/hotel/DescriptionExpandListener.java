/*
 * Toggles the expanded state of one expandable description item on each tap, then redraws the
 * whole list so the adapter rebinds that item in its new state.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class DescriptionExpandListener implements View.OnClickListener {

    private HotelRoomDescriptionItemAdapter adapter;
    private ExpandableDescItem item;

    DescriptionExpandListener(HotelRoomDescriptionItemAdapter adapter, ExpandableDescItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        item.isMoreItemClick = true;
        item.isExpand = !item.isExpand;
        adapter.notifyDataSetChanged();
    }
}
