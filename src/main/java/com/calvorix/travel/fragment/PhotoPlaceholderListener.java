/*
 * Glide listener for one pager photo. On a failed load it puts the white logo placeholder into the
 * holder's PhotoView and returns true, telling Glide the failure is handled. On success it returns
 * false, so Glide sets the image as usual.
 */
package com.calvorix.travel.fragment;

import com.bumptech.glide.load.DataSource;
import com.calvorix.travel.R;

final class PhotoPlaceholderListener implements com.bumptech.glide.request.RequestListener {
    private ImageViewerAdapter adapter;
    private PhotoViewHolder holder;

    PhotoPlaceholderListener(ImageViewerAdapter adapter, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        holder.photoView.setImageResource(R.drawable.logo_placeholder_white);
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
