package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calvorix.travel.R;

/**
 * Holder with a supplement image, text and details view.
 */
public class HotelDetailRoomRevampAdapter$SuppleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgSupp)
    ImageView imgSupp;
    @BindView(R.id.tvSupp)
    TextView tvSupp;
    @BindView(R.id.tvDetails)
    TextView tvDetails;

    /**
     * No ButterKnife.bind call here, so the fields stay null unless a binding is created for this
     * holder.
     */
    protected HotelDetailRoomRevampAdapter$SuppleHolder() {
        super(null);
    }
}
