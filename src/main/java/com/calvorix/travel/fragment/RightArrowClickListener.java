/*
 * Routes a click on the image viewer's right arrow to the fragment's onRightClick, passing the
 * clicked view, while DebouncingOnClickListener drops taps arriving in quick succession.
 */
package com.calvorix.travel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RightArrowClickListener extends DebouncingOnClickListener {
    private ImageViewerFragment_ViewBinding binding;
    private ImageViewerFragment fragment;

    RightArrowClickListener(ImageViewerFragment_ViewBinding binding, ImageViewerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p0) {
        fragment.onRightClick(p0);
    }
}
