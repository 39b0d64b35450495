/*
 * Gives a preview thumbnail a white background when its image fails to load. A successful load
 * leaves the view untouched.
 */
package com.calvorix.travel.adatper.hotel;

import android.graphics.Color;

import com.calvorix.travel.LoadCallback;

final class ImagePreviewLoadListener implements LoadCallback {

    private HotelImagePreviewAdapter adapter;
    private HotelImagePreviewAdapter.ViewHolder holder;

    ImagePreviewLoadListener(HotelImagePreviewAdapter adapter, HotelImagePreviewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadSuccess() {

    }

    @Override
    public final void onLoadError() {
        holder.imageView.setBackgroundColor(Color.WHITE);
    }
}
