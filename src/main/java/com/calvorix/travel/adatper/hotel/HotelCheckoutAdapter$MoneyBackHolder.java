package com.calvorix.travel.adatper.hotel;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;
import com.calvorix.travel.view.CustomTextInputEditText;

/**
 * Row holder for money-back entry: title, input layout and field, loClearMoneyBack, a message
 * label and imgCamera.
 */
public class HotelCheckoutAdapter$MoneyBackHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvMoneyBackTitle)
    TextView tvMoneyBackTitle;
    @BindView(R.id.tILMoneyBack)
    TextInputLayout tILMoneyBack;
    @BindView(R.id.etMoneyBack)
    CustomTextInputEditText etMoneyBack;
    @BindView(R.id.loClearMoneyBack)
    View loClearMoneyBack;
    @BindView(R.id.tvMoneyBackMsg)
    TextView tvMoneyBackMsg;
    @BindView(R.id.imgCamera)
    ImageView imgCamera;

    public HotelCheckoutAdapter$MoneyBackHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Every bound id must be present in the row layout, and each view must match its field's
        // class, or construction throws.
        ButterKnife.bind(this, v);
    }
}
