/*
 * Adds a 5dp top gap above title rows (view type 1) in the facility list, except at the first
 * position, and sets no other offsets.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvorix.travel.AppUtils;

final class FacilityItemDecoration extends RecyclerView.ItemDecoration {
    private HotelFacilityAdapter adapter;

    FacilityItemDecoration(HotelFacilityAdapter adapter) {
        this.adapter = adapter;
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        // Example: a title at position 0 gets no gap, a title at position 4 gets 5dp above it, and
        // item rows (type 2) never get one.
        boolean drawDivider = viewType == 1 && position != 0;
        int paddingTop = (int) AppUtils.dpToPx((Context) null, 5f);
        outRect.set(0, drawDivider ? paddingTop : 0, 0, 0);
    }
}
