package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for the description toggle row; only the arrow and row are bound.
 */
public class HotelDetailRoomRevampAdapter$RoomDescriptionMoreHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;

    public HotelDetailRoomRevampAdapter$RoomDescriptionMoreHolder(HotelDetailRoomRevampAdapter
                                                                           adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Fills loMore and imgMore from itemView.
        ButterKnife.bind(this, itemView);
    }
}
