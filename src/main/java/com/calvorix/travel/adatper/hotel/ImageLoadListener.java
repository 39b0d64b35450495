package com.calvorix.travel.adatper.hotel;

import android.widget.ImageView;

import com.bumptech.glide.load.a_2;

/**
 * Holds a detail row's holder so a() can switch that row's image to FIT_CENTER. Both callbacks
 * return false.
 */
final class ImageLoadListener implements com.bumptech.glide.f.c {
    private HotelDetailListAdapter adapter;
    private HotelDetailListAdapter.ViewHolder holder;

    ImageLoadListener(HotelDetailListAdapter adapter, HotelDetailListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean a() {
        holder.imgHotel.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return false;
    }

    @Override
    public final boolean a(Object resource, Object model, com.bumptech.glide.f.a.f target, a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
