/*
 * Tells the parent main fragment whether the room list can still scroll down. It passes true to
 * setIgnoreScrollState once the list can't.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v7.widget.RecyclerView;

final class RoomScrollListener extends RecyclerView.OnScrollListener {
    private HotelDetailRoomFragment fragment;

    RoomScrollListener(HotelDetailRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Nothing happens when the room fragment isn't hosted inside a HotelDetailMainFragment.
        if (fragment.getParentFragment() == null ||
                !(fragment.getParentFragment() instanceof HotelDetailMainFragment)) {
            return;
        }
        HotelDetailMainFragment main = (HotelDetailMainFragment) fragment.getParentFragment();
        // canScrollVertically(1) checks downward scrolling. It is false at the bottom, so true is
        // passed there.
        boolean cannotScroll = !recyclerView.canScrollVertically(1);
        main.setIgnoreScrollState(cannotScroll);
    }
}
