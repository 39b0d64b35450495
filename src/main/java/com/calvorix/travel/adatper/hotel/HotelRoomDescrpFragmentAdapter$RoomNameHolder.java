package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Header row for an EmptyShareItem (type 3): name text, icon, and the back and share click areas.
 */
public class HotelRoomDescrpFragmentAdapter$RoomNameHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    /**
     * The field name differs from the id it binds, tvTitle.
     */
    @BindView(R.id.tvTitle)
    TextView tvName;

    @BindView(R.id.imgHeader)
    ImageView imgHeader;

    @BindView(R.id.loShare)
    View loShare;

    @BindView(R.id.loBack)
    View loBack;

    public HotelRoomDescrpFragmentAdapter$RoomNameHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
