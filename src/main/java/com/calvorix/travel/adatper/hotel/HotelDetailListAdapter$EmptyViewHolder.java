package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvorix.travel.R;

/**
 * Holds a single text view for the empty-list message.
 */
public class HotelDetailListAdapter$EmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    protected HotelDetailListAdapter$EmptyViewHolder() {
        super(null);
    }
}
