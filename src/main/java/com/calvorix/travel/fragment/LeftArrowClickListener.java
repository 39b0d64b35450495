/*
 * Routes a click on the image viewer's left arrow to the fragment's onLeftClick, passing the
 * clicked view, while DebouncingOnClickListener drops taps arriving in quick succession.
 */
package com.calvorix.travel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LeftArrowClickListener extends DebouncingOnClickListener {
    private ImageViewerFragment_ViewBinding binding;
    private ImageViewerFragment fragment;

    LeftArrowClickListener(ImageViewerFragment_ViewBinding binding, ImageViewerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p0) {
        fragment.onLeftClick(p0);
    }
}
