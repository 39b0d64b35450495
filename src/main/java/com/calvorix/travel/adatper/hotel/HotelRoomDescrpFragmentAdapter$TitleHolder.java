package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Row for a StringItem (type 4), showing its text in tvFacilityTitle.
 */
public class HotelRoomDescrpFragmentAdapter$TitleHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.tvFacilityTitle)
    TextView tvFacilityTitle;

    public HotelRoomDescrpFragmentAdapter$TitleHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
