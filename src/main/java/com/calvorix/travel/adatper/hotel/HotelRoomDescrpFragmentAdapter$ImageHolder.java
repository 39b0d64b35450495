package com.calvorix.travel.adatper.hotel;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Row for a StringListItem (type 5). It holds the image ViewPager that the adapter keeps as its
 * current pager.
 */
public class HotelRoomDescrpFragmentAdapter$ImageHolder extends RecyclerView.ViewHolder {

    private HotelRoomDescrpFragmentAdapter adapter;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public HotelRoomDescrpFragmentAdapter$ImageHolder(HotelRoomDescrpFragmentAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
