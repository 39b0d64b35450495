package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the hotel title, the description and the show more/less toggle of one row; fields are
 * bound in the constructor.
 */
public class HotelAboutAdapter$DescriptionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvHotel)
    TextView tvHotel;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.loMore)
    View loMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    private HotelAboutAdapter adapter;

    public HotelAboutAdapter$DescriptionHolder(HotelAboutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
