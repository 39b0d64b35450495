package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for a room description cell: room image, room name and description text, filled by
 * ButterKnife.bind.
 */
class HotelRoomDescriptionItemAdapter$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgRoom)
    ImageView imgRoom;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvRoomDescription)
    TextView tvRoomDescription;

    private HotelRoomDescriptionItemAdapter adapter;

    public HotelRoomDescriptionItemAdapter$ViewHolder(HotelRoomDescriptionItemAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}
