package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Row holder with tvTitle, imgBtn, imgLogo and loWrapper views.
 */
public class HotelCheckoutAdapter$MethodHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBtn)
    ImageView imgBtn;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.loWrapper)
    View loWrapper;

    public HotelCheckoutAdapter$MethodHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // All four ids must exist in the row layout, or binding throws here.
        ButterKnife.bind(this, v);
    }
}
