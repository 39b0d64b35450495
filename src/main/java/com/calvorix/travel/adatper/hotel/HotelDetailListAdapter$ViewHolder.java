package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;
import com.calvorix.travel.widget.HotelStarView;

/**
 * Row holder for one hotel: its image, name, location, star rating and the clickable container.
 */
public class HotelDetailListAdapter$ViewHolder extends RecyclerView$ViewHolder {
    @BindView(R.id.imgHotel)
    ImageView imgHotel;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    /**
     * The field name differs from the id, because starView is bound to loStar.
     */
    @BindView(R.id.loStar)
    HotelStarView starView;
    @BindView(R.id.loContainer)
    View loContainer;
    private HotelDetailListAdapter adapter;

    public HotelDetailListAdapter$ViewHolder(HotelDetailListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
