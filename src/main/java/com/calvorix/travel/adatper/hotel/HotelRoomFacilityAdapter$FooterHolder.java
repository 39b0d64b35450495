package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for footer type 2: loMore takes the toggle click and imgMore shows the arrow.
 */
class HotelRoomFacilityAdapter$FooterHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    private HotelRoomFacilityAdapter adapter;

    public HotelRoomFacilityAdapter$FooterHolder(HotelRoomFacilityAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}
