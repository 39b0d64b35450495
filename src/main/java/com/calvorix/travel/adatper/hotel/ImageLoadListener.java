/*
 * Glide request listener for hotel detail rows. Returning false from both callbacks lets Glide
 * itself set the error drawable or the loaded image on the target.
 */
package com.calvorix.travel.adatper.hotel;

import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;

/**
 * Holds a detail row's holder so onLoadFailed() can switch that row's image to FIT_CENTER. Both
 * callbacks return false.
 */
final class ImageLoadListener implements com.bumptech.glide.request.RequestListener {
    private HotelDetailListAdapter adapter;
    private HotelDetailListAdapter.ViewHolder holder;

    ImageLoadListener(HotelDetailListAdapter adapter, HotelDetailListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // FIT_CENTER fits the whole error drawable inside the view instead of cropping it.
        holder.imgHotel.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
