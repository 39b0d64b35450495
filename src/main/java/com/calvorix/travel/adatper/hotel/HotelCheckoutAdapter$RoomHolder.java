package com.calvorix.travel.adatper.hotel;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView$ViewHolder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;
import com.calvorix.travel.view.CustomEditText;
import com.calvorix.travel.view.CustomTextInputEditText;

/**
 * Holds one room's guest fields: gender, family name and given name, each with a title and either
 * an error view or a clear control.
 */
public class HotelCheckoutAdapter$RoomHolder extends RecyclerView$ViewHolder {
    @BindView(R.id.tvRoomTitle)
    TextView tvRoomTitle;
    @BindView(R.id.loGenderError)
    View loGenderError;
    @BindView(R.id.tvGenderTitle)
    TextView tvGenderTitle;
    @BindView(R.id.etGender)
    CustomEditText etGender;
    @BindView(R.id.tvGenderError)
    TextView tvGenderError;
    @BindView(R.id.tvFamilyTitle)
    TextView tvFamilyTitle;
    @BindView(R.id.tILFamily)
    TextInputLayout tILFamily;
    @BindView(R.id.etFamily)
    CustomTextInputEditText etFamily;
    @BindView(R.id.loClearFamily)
    View loClearFamily;
    @BindView(R.id.tvGivenTitle)
    TextView tvGivenTitle;
    @BindView(R.id.tILGiven)
    TextInputLayout tILGiven;
    @BindView(R.id.etGiven)
    CustomTextInputEditText etGiven;
    @BindView(R.id.loClearGiven)
    View loClearGiven;
    private HotelCheckoutAdapter adapter;

    public HotelCheckoutAdapter$RoomHolder(HotelCheckoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // bind runs after super(itemView), so the annotated fields are filled from this row's view
        // before the holder is used. A missing id throws here.
        ButterKnife.bind(this, itemView);
    }
}
