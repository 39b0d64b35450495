package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the date and room-info text views of the info cell. Both are bound by ButterKnife.
 */
public class HotelNewRoomAdapter$InfoHolder extends RecyclerView.ViewHolder {
    private HotelNewRoomAdapter adapter;

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvRoomInfo)
    TextView tvRoomInfo;

    public HotelNewRoomAdapter$InfoHolder(HotelNewRoomAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Throws if the layout lacks tvDate or tvRoomInfo.
        ButterKnife.bind(this, itemView);
    }
}
