/*
 * Runs once before the supplement text view's next draw. The first time, it records the view's
 * measured height on the item, then starts the adapter's height animation when the item is
 * ellipsized.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.ViewTreeObserver;

import com.calvorix.travel.api.HotelDataObjectManager;

final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private HotelRoomSuppAdapter adapter;
    private HotelRoomSuppAdapter.ViewHolder holder;
    private HotelDataObjectManager.HotelRoomSuppItem item;
    ExpandPreDrawListener(HotelRoomSuppAdapter adapter, HotelRoomSuppAdapter.ViewHolder holder, HotelDataObjectManager.HotelRoomSuppItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps this a one-shot listener.
        holder.tvSupp.getViewTreeObserver().removeOnPreDrawListener(this);

        if(item.isEllised){
            if(item.expandTextHeight == 0){
                item.expandTextHeight = holder.tvSupp.getHeight();
            }

            adapter.animateTextHeight(holder.tvSupp, item);
        }

        // Returning false cancels this drawing pass; the animation drives the frames that follow.
        return false;
    }
}
