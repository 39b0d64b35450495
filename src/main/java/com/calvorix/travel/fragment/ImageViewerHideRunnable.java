/*
 * Task that hides the image viewer controls if they are showing; it does nothing when they are
 * already hidden.
 */
package com.calvorix.travel.fragment;

final class ImageViewerHideRunnable implements Runnable {
    private ImageViewerFragment fragment;

    ImageViewerHideRunnable(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.controlsVisible) {
            ImageViewerFragment.setControlsVisible(fragment, false);
        }
    }
}
