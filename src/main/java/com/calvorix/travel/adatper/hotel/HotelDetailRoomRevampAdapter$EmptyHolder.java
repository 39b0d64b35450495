package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for the empty-result row.
 */
public class HotelDetailRoomRevampAdapter$EmptyHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    public HotelDetailRoomRevampAdapter$EmptyHolder(HotelDetailRoomRevampAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Fills the @BindView fields, which are package-private so the generated binding can
        // assign them.
        ButterKnife.bind(this, itemView);
    }
}
