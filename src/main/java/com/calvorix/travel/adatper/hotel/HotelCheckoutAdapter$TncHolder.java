package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the terms row and the email-receive row. The lo fields are plain Views and the tv fields
 * are text.
 */
public class HotelCheckoutAdapter$TncHolder extends RecyclerView$ViewHolder {
    @BindView(R.id.loTnc)
    View loTnc;
    @BindView(R.id.tvTnc)
    TextView tvTnc;
    @BindView(R.id.loEmailReceive)
    View loEmailReceive;
    @BindView(R.id.tvEmailReceive)
    TextView tvEmailReceive;
    private HotelCheckoutAdapter adapter;

    public HotelCheckoutAdapter$TncHolder(HotelCheckoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Binding runs after super, so itemView is already set.
        ButterKnife.bind(this, itemView);
    }
}
