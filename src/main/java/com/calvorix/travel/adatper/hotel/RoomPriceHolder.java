/*
 * View holder for one room price row. ButterKnife fills its four fields through
 * RoomPriceHolder_ViewBinding when bind runs, and RoomPriceAdapter sets their text.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds a room's price row: the title, the price, and the guest count with its label.
 */
public class RoomPriceHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are package-private so the binding class in the same package can assign them;
     * making them private would break binding.
     */
    @BindView(R.id.tvRoomTitle)
    TextView tvRoomTitle;
    @BindView(R.id.tvRoomPrice)
    TextView tvRoomPrice;
    @BindView(R.id.tvGuestNoTitle)
    TextView tvGuestNoTitle;
    @BindView(R.id.tvGuestNo)
    TextView tvGuestNo;
    private HotelCheckoutAdapter adapter;

    public RoomPriceHolder(HotelCheckoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Construction fails if any of the four ids is absent from itemView.
        ButterKnife.bind(this, itemView);
    }
}
