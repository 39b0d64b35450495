package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the icon and value text of one facility cell. ButterKnife fills both fields in the
 * constructor.
 */
class HotelFacilityAdapter$FacilityViewHolder extends RecyclerView.ViewHolder {

    private HotelFacilityAdapter adapter;

    @BindView(R.id.imgIcon)
    ImageView imageIcon;
    @BindView(R.id.tvValue)
    TextView textView;

    public HotelFacilityAdapter$FacilityViewHolder(HotelFacilityAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Throws if the layout has no imgIcon or tvValue view.
        ButterKnife.bind(this, itemView);
    }
}
