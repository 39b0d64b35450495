package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvorix.travel.R;

/**
 * Holder with show more/less views.
 */
public class HotelDetailRoomRevampAdapter$FooterHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.loMore)
    View loMore;

    /**
     * No ButterKnife.bind call here, so the fields stay null unless a binding is created for this
     * holder.
     */
    protected HotelDetailRoomRevampAdapter$FooterHolder() {
        super(null);
    }
}
