package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for the price show more/less toggle.
 */
public class HotelDetailRoomRevampAdapter$RoomOptionPriceMoreHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;

    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.loMore)
    View loMore;

    public HotelDetailRoomRevampAdapter$RoomOptionPriceMoreHolder(HotelDetailRoomRevampAdapter
                                                                          adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Fills tvMore, imgMore and loMore from itemView.
        ButterKnife.bind(this, itemView);
    }
}
