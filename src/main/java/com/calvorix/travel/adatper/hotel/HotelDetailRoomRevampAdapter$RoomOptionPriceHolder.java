package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holder for one priced room option. Some field names differ from their layout ids: tvBookinRules,
 * priceInfo and taxInfo.
 */
public class HotelDetailRoomRevampAdapter$RoomOptionPriceHolder extends RecyclerView.ViewHolder {
    private HotelDetailRoomRevampAdapter adapter;
    @BindView(R.id.recommendSpace)
    View recommendSpace;
    @BindView(R.id.loRecommend)
    View loRecommend;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.topline)
    View topline;
    @BindView(R.id.bottomline)
    View bottomline;
    @BindView(R.id.tvBookingRules)
    TextView tvBookinRules;
    @BindView(R.id.tvBookingDetails)
    TextView tvBookingDetails;
    @BindView(R.id.tvSupp)
    TextView tvSupp;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.loTax)
    View loTax;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvPurchase)
    TextView tvPurchase;
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.loPriceInfo)
    View priceInfo;
    @BindView(R.id.loTaxInfo)
    View taxInfo;

    public HotelDetailRoomRevampAdapter$RoomOptionPriceHolder(HotelDetailRoomRevampAdapter
                                                                      adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        // Fills every @BindView field; each id must exist in the inflated layout.
        ButterKnife.bind(this, itemView);
    }
}
