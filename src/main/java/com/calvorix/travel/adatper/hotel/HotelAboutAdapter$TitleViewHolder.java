package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the single title text of a section header row.
 */
class HotelAboutAdapter$TitleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private HotelAboutAdapter adapter;

    public HotelAboutAdapter$TitleViewHolder(HotelAboutAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
