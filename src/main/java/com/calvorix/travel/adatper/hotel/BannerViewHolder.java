/*
 * Holds the image and caption views of one banner page. HotelBannerAdapter.createHolder fills both
 * fields from the page layout.
 */
package com.calvorix.travel.adatper.hotel;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvorix.travel.adatper.PagerHolder;

public final class BannerViewHolder implements PagerHolder {

    public ImageView imageView;
    public TextView captionView;

    private HotelBannerAdapter adapter;

    public BannerViewHolder(HotelBannerAdapter adapter) {
        this.adapter = adapter;
    }
}
