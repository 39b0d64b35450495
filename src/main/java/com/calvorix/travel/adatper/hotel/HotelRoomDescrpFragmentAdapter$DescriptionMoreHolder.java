package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Row for a MoreDescriptionItem (type 7). loMore takes the expand click and imgMore shows the
 * arrow.
 */
public class HotelRoomDescrpFragmentAdapter$DescriptionMoreHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.moreView)
    RecyclerView recyclerView;

    @BindView(R.id.loMore)
    View loMore;

    @BindView(R.id.imgMore)
    ImageView imgMore;

    public HotelRoomDescrpFragmentAdapter$DescriptionMoreHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
