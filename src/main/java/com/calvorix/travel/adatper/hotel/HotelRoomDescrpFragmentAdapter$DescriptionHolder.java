package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Row for a KeyValueItem (type 6): a title and a value text view, filled by ButterKnife in the
 * constructor.
 */
public class HotelRoomDescrpFragmentAdapter$DescriptionHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvValue)
    TextView tvValue;

    public HotelRoomDescrpFragmentAdapter$DescriptionHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
