package com.calvorix.travel.fragment;

import com.bumptech.glide.load.a_2;
import com.calvorix.travel.R;

/**
 * Shows a white logo placeholder in the holder's PhotoView from one callback and leaves the view
 * alone in the other.
 */
final class PhotoPlaceholderListener implements com.bumptech.glide.f.c {
    private ImageViewerAdapter adapter;
    private PhotoViewHolder holder;

    PhotoPlaceholderListener(ImageViewerAdapter adapter, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Puts the placeholder on the holder's PhotoView and returns true.
     */
    @Override
    public final boolean a() {
        holder.photoView.setImageResource(R.drawable.logo_placeholder_white);
        return true;
    }

    /**
     * Returns false without touching the view.
     */
    @Override
    public final boolean a(Object resource, Object model, com.bumptech.glide.f.a.f target, a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
