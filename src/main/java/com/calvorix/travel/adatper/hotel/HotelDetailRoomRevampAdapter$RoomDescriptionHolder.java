package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for a room name, its image and the description link.
 */
public class HotelDetailRoomRevampAdapter$RoomDescriptionHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.imgRoom)
    ImageView imgRoom;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvRoomDescription)
    TextView tvRoomDescription;

    public HotelDetailRoomRevampAdapter$RoomDescriptionHolder(HotelDetailRoomRevampAdapter
                                                                      adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Fills the package-private @BindView fields from itemView.
        ButterKnife.bind(this, itemView);
    }
}
