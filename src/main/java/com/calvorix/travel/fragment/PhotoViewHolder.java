package com.calvorix.travel.fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.calvorix.travel.adatper.PagerHolder;

final class PhotoViewHolder
        implements PagerHolder {
    private ImageViewerAdapter adapter;
    public PhotoView photoView;

    PhotoViewHolder(ImageViewerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; it only gives this constructor a signature separate from the
     * one-argument one.
     */
    PhotoViewHolder(ImageViewerAdapter adapter, byte marker) {
        this(adapter);
    }
}
