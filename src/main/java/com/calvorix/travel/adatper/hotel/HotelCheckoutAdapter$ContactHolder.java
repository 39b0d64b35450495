package com.calvorix.travel.adatper.hotel;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;
import com.calvorix.travel.view.CustomEditText;
import com.calvorix.travel.view.CustomTextInputEditText;

/**
 * Row holder for the contact form: gender, family and given names, mobile with an etExt field, and
 * email. Each text input has a title, a TextInputLayout, an edit field and a loClear view.
 */
public class HotelCheckoutAdapter$ContactHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvContactTitle)
    TextView tvContactTitle;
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
    @BindView(R.id.tvMobileTitle)
    TextView tvMobileTitle;
    @BindView(R.id.etExt)
    CustomEditText etExt;
    @BindView(R.id.tILMobile)
    TextInputLayout tILMobile;
    @BindView(R.id.etMobile)
    CustomTextInputEditText etMobile;
    @BindView(R.id.loClearMobile)
    View loClearMobile;
    @BindView(R.id.tvEmailTitle)
    TextView tvEmailTitle;
    @BindView(R.id.tILEmail)
    TextInputLayout tILEmail;
    @BindView(R.id.etEmail)
    CustomTextInputEditText etEmail;
    @BindView(R.id.loClearEmail)
    View loClearEmail;

    public HotelCheckoutAdapter$ContactHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Binding runs once, here, so the row layout must contain every annotated id or
        // construction throws an exception naming the missing field. The fields cannot be private
        // because the binder assigns them directly.
        ButterKnife.bind(this, v);
    }
}
