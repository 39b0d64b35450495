/*
 * Measures a supplement text row once after layout. It records the row's collapsed height, marks
 * whether the text overflows, and schedules the footer update when needed.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

import com.calvorix.travel.api.HotelDataObjectManager;

final class SuppLayoutChangeListener implements View.OnLayoutChangeListener {

    private HotelRoomSuppAdapter adapter;
    private HotelRoomSuppAdapter.ViewHolder holder;
    private HotelDataObjectManager.HotelRoomSuppItem item;
    private int position;

    SuppLayoutChangeListener(HotelRoomSuppAdapter adapter, HotelRoomSuppAdapter.ViewHolder holder, HotelDataObjectManager.HotelRoomSuppItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first means this runs for one layout pass only; later layouts of the
        // same view do not call it again.
        holder.tvSupp.removeOnLayoutChangeListener(this);
        // Remember the collapsed height from the first layout pass
        if (item.collapseTextHeight == 0) item.collapseTextHeight = holder.tvSupp.getHeight();
        boolean hasEllipsized = adapter.isLastLineEllipsized(holder.tvSupp) || holder.tvSupp.getLineCount() > 1;
        item.isEllised = hasEllipsized;
        // && binds tighter than ||, so any room with hasMoreItems posts the update, and otherwise
        // only position 2 with overflowing text does. For example, position 1 overflowing without
        // more items posts nothing.
        if (position == 2 && hasEllipsized || adapter.roomObj.hasMoreItems) {
            adapter.postFooterUpdate();
        }
    }
}
