package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the room cell's nested item list, image, title and description. All four are bound by
 * ButterKnife in the constructor.
 */
public class HotelNewRoomAdapter$ViewHolder extends RecyclerView.ViewHolder {

    private HotelNewRoomAdapter adapter;

    @BindView(R.id.rvRoomItem)
    RecyclerView rvRoomItem;
    @BindView(R.id.imgRoom)
    ImageView imgRoom;
    @BindView(R.id.tvRoom)
    TextView tvRoom;
    @BindView(R.id.tvRoomDescription)
    TextView tvRoomDescription;

    public HotelNewRoomAdapter$ViewHolder(HotelNewRoomAdapter vAdapter, View itemView) {
        super(itemView);

        adapter = vAdapter;

        // Throws if any of the four ids is missing from the layout.
        ButterKnife.bind(this, itemView);
    }
}
