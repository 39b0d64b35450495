/*
 * Scroll listener on the preview list that, on each scroll, asks the layout manager for the item
 * view at the fragment's current position.
 */
package com.calvorix.travel.fragment;

import android.support.v7.widget.RecyclerView;

final class ImageViewerScrollListener extends RecyclerView.OnScrollListener {
    private ImageViewerFragment fragment;

    ImageViewerScrollListener(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        recyclerView.getLayoutManager().findViewByPosition(fragment.position);
    }
}
