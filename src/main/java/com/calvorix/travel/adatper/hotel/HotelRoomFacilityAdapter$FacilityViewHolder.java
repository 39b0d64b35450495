package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for view type 1. The inflated layout must contain R.id.imgIcon and R.id.tvValue, or
 * binding throws.
 */
class HotelRoomFacilityAdapter$FacilityViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.imgIcon)
    ImageView imageIcon;
    @BindView(R.id.tvValue)
    TextView textView;

    private HotelRoomFacilityAdapter adapter;

    public HotelRoomFacilityAdapter$FacilityViewHolder(HotelRoomFacilityAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }


}
