/*
 * Runs once before the nested list's next draw. The first time, it caches the list's measured
 * height on the adapter's roomObj, then animates the list toward or away from that height
 * according to expanded.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.ViewTreeObserver;

final class MoreListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private HotelRoomSuppAdapter adapter;
    private HotelRoomSuppAdapter.ViewHolder holder;
    private boolean expanded;
    MoreListPreDrawListener(HotelRoomSuppAdapter adapter, HotelRoomSuppAdapter.ViewHolder holder, boolean expanded) {
        this.adapter = adapter;
        this.holder = holder;
        this.expanded = expanded;
    }

    @Override
    public boolean onPreDraw() {
        holder.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

        // A height of 0 means not yet measured, so later runs reuse the first measurement.
        if(adapter.roomObj.moreRecyclerViewHeight == 0){
            adapter.roomObj.moreRecyclerViewHeight = holder.recyclerView.getHeight();
        }

        adapter.animateListHeight(holder.recyclerView,
                adapter.roomObj.moreRecyclerViewHeight, expanded);

        return false;
    }
}
