/*
 * Spaces the room cards in the room list. Only the first card gets top space and only the last
 * gets bottom space, and both amounts are dp values converted for the fragment's activity.
 */
package com.calvorix.travel.fragment.hotel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvorix.travel.AppUtils;

final class RoomItemDecoration extends RecyclerView.ItemDecoration {
    private HotelDetailRoomFragment fragment;

    RoomItemDecoration(HotelDetailRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                     RecyclerView.State state) {
        // Without an adapter the item count is unknown, so outRect is left untouched.
        if (parent == null || parent.getAdapter() == null) {
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        boolean isFirstItem = itemPosition == 0;
        boolean isLastItem = itemPosition == parent.getAdapter().getItemCount() - 1;

        int cardTopPadding = (int) AppUtils.dpToPx(fragment.getActivity(), 7f);
        int defaultPadding = (int) AppUtils.dpToPx(fragment.getActivity(), 4f);
        // The first item gets 4dp on top, and the last gets 7dp plus getDetailIndex below.
        // Others get none; a single item gets both.
        int top = isFirstItem ? defaultPadding : 0;
        // getDetailIndex is added as raw pixels, not dp. For example, a value of 100 gives the
        // last card a bottom of 7dp in pixels plus 100.
        int bottom = isLastItem ? cardTopPadding + fragment.getDetailIndex() : 0;
        int left = 0;
        int right = 0;
        outRect.set(left, top, right, bottom);
    }
}
