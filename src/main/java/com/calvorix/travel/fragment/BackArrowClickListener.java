/*
 * Routes a click on the image viewer's back arrow to the fragment's onArrowBackClick, passing the
 * clicked view, while DebouncingOnClickListener drops taps arriving in quick succession.
 */
package com.calvorix.travel.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackArrowClickListener extends DebouncingOnClickListener {
    private ImageViewerFragment_ViewBinding binding;
    private ImageViewerFragment fragment;

    BackArrowClickListener(ImageViewerFragment_ViewBinding binding, ImageViewerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p0) {
        fragment.onArrowBackClick(p0);
    }
}
