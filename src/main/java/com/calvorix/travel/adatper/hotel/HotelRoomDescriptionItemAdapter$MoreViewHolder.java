package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for the more cell. Its fields stay null until ButterKnife.bind runs in the constructor.
 */
class HotelRoomDescriptionItemAdapter$MoreViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.moreView)
    RecyclerView rvMore;
    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;

    private HotelRoomDescriptionItemAdapter adapter;

    public HotelRoomDescriptionItemAdapter$MoreViewHolder(HotelRoomDescriptionItemAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Runs after super so the fields are filled from the inflated cell_more view.
        ButterKnife.bind(this, v);
    }
}
