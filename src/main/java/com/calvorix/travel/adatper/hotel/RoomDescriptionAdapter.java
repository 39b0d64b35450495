/*
 * Lists room description cells in a RecyclerView, inflating each row from
 * cell_hotel_room_description and delegating all binding to
 * HotelRoomDescriptionItemAdapter.bindItem. Every row holder shares the outer
 * HotelRoomDescriptionItemAdapter.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomInfoWrapper;

import java.util.ArrayList;

final class RoomDescriptionAdapter extends RecyclerView.Adapter {

    private HotelRoomDescriptionItemAdapter adapter;
    /**
     * Raw list in which every element must be the api HotelRoomInfoWrapper, not the class of the
     * same name in this package, or the cast in onBindViewHolder throws.
     */
    private ArrayList items;

    RoomDescriptionAdapter(HotelRoomDescriptionItemAdapter adapter, ArrayList items) {
        super();
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelRoomDescriptionItemAdapter.ViewHolder vHolder = (HotelRoomDescriptionItemAdapter.ViewHolder) holder;
        // A position past the end binds a null wrapper instead of throwing, so bindItem must
        // accept null.
        HotelRoomInfoWrapper infoWrapper = position < items.size() ? (HotelRoomInfoWrapper) items.get(position) : null;
        HotelRoomDescriptionItemAdapter.bindItem(adapter, vHolder, infoWrapper);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_room_description, parent, false);
        return new HotelRoomDescriptionItemAdapter.ViewHolder(adapter, v);
    }
}
