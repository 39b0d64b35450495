/*
 * Plain holder for the views of one hotel row, so binding does not look them up again. Its fields
 * are public and start unset. Whatever creates the holder must fill every field before the row is
 * bound, or binding meets null.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvorix.travel.widget.HotelStarView;
import com.calvorix.travel.widget.TripAdvisorView;

/**
 * Holder for one hotel row of the city list, cached in the view tag.
 */
public final class HotelCityViewHolder {
    public TextView nameView;
    public TextView addressView;
    public HotelStarView starView;
    public TripAdvisorView tripAdvisorView;
    public TextView priceOriginalView;
    public TextView currencyView;
    public TextView priceDiscountedView;
    public TextView commentView;
    public ImageView imageView;
    public TextView recommendView;
    public ImageView tripAdvisorLogoView;
    public TextView noTaxView;
    public View addressLayout;
    public View mapLayout;
    public View contentLayout;
}
