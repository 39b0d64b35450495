package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * ButterKnife fills these from cell_hotel_room_item. Every id bound here must exist in that
 * layout, or binding throws when the holder is created.
 */
public class HotelRoomItemAdapter$ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.loRecommend)
    View loRecommend;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvPurchase)
    TextView tvPurchase;
    @BindView(R.id.loPriceInfo)
    View priceInfo;
    @BindView(R.id.loTaxInfo)
    View taxInfo;
    private HotelRoomItemAdapter adapter;

    public HotelRoomItemAdapter$ViewHolder(HotelRoomItemAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}
