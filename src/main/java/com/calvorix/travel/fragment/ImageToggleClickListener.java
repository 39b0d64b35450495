/*
 * Click listener on each photo page that flips whether the image viewer's controls are visible.
 */
package com.calvorix.travel.fragment;

import android.view.View;

final class ImageToggleClickListener implements View.OnClickListener {
    private ImageViewerAdapter adapter;

    ImageToggleClickListener(ImageViewerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageViewerFragment.setControlsVisible(adapter.fragment, !adapter.fragment.controlsVisible);
    }
}
