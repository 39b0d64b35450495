/*
 * Declares a room list adapter with room, room-info and empty cell layouts whose holders bind
 * their views through ButterKnife. getItemCount returns 0 and onBindViewHolder is empty, so a
 * RecyclerView using this adapter shows no rows. getItemViewType sends a present room item to type
 * 0, the empty cell, and an absent one to type 1, the room cell. onCreateViewHolder also maps type
 * 2 to the info cell.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

import java.util.ArrayList;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import android.widget.ImageView;

@Deprecated
public final class HotelNewRoomAdapter extends EmptyRecyclerAdapter {

    public HotelNewRoomAdapter() {
        super();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the room cell, 2 the info cell, and any other value, including 0, the
        // empty cell.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_room, parent, false);
            return new HotelNewRoomAdapter.ViewHolder(this, view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_room_info, parent, false);
            return new HotelNewRoomAdapter.InfoHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_empty_view, parent, false);
            return new HotelNewRoomAdapter.EmptyHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    private HotelPayload getRoomItem(int position) {
        // The list read here is a null reference cast to ArrayList, so whether get ever runs
        // depends on how AppUtils.isNotEmpty treats null.
        if (AppUtils.isNotEmpty((ArrayList) null) && position < ((ArrayList) null).size()) {
            return (HotelPayload) ((ArrayList) null).get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (getRoomItem(position) != null) {
            HotelPayload item = getRoomItem(position);
            return 0;
        } else {
            return 1;
        }
    }

/**
 * Keeps the adapter and has ButterKnife.bind fill tvEmpty from itemView.
 */
public static class EmptyHolder extends RecyclerView.ViewHolder {
    private HotelNewRoomAdapter adapter;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    public EmptyHolder(HotelNewRoomAdapter vAdapter, View itemView) {
        super(itemView);

        adapter = vAdapter;

        ButterKnife.bind(this, itemView);
    }
}

/**
 * Keeps the adapter; ButterKnife.bind fills the date and room-info views.
 */
public static class InfoHolder extends RecyclerView.ViewHolder {
    private HotelNewRoomAdapter adapter;

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvRoomInfo)
    TextView tvRoomInfo;

    public InfoHolder(HotelNewRoomAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}

/**
 * Room cell holder with a nested RecyclerView, an image and two text views, all filled by
 * ButterKnife.bind.
 */
public static class ViewHolder extends RecyclerView.ViewHolder {

    private HotelNewRoomAdapter adapter;

    @BindView(R.id.rvRoomItem)
    RecyclerView rvRoomItem;
    @BindView(R.id.imgRoom)
    ImageView imgRoom;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvRoomDescription)
    TextView tvRoomDescription;

    public ViewHolder(HotelNewRoomAdapter vAdapter, View itemView) {
        super(itemView);

        adapter = vAdapter;

        ButterKnife.bind(this, itemView);
    }
}
}
