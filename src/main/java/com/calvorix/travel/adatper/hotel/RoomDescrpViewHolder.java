/*
 * Row holder for the fragment adapter. ButterKnife.bind runs in the constructor after super has
 * stored the item view, so any annotated fields are set before the adapter uses the holder.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public final class RoomDescrpViewHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    public RoomDescrpViewHolder(HotelRoomDescrpFragmentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
