package com.calvorix.travel.fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.calvorix.travel.adatper.ItemHolder;

final class PhotoViewHolder
        implements ItemHolder {
    private ImageViewerAdapter adapter;
    public PhotoView photoView;

    private PhotoViewHolder(ImageViewerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; it only gives this constructor a signature separate from the
     * private one.
     */
    PhotoViewHolder(ImageViewerAdapter adapter, byte marker) {
        this(adapter);
    }
}
