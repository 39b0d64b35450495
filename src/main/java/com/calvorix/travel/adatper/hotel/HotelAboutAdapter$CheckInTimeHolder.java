package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds one row's check-in/out and Wi-Fi views. The constructor binds every field, so all of them
 * are set before the holder is used.
 */
public class HotelAboutAdapter$CheckInTimeHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvCheckInTitle)
    TextView tvCheckInTitle;
    @BindView(R.id.tvCheckIn)
    TextView tvCheckIn;
    @BindView(R.id.tvCheckOutTitle)
    TextView tvCheckOutTitle;
    @BindView(R.id.tvCheckOut)
    TextView tvCheckOut;
    @BindView(R.id.loCheckInCheckOut)
    View loCheckInCheckOut;
    @BindView(R.id.tvWifi)
    TextView tvWifi;
    @BindView(R.id.loWifi)
    View loWifi;
    private HotelAboutAdapter adapter;

    public HotelAboutAdapter$CheckInTimeHolder(HotelAboutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
