/*
 * Pager listener that, on each page selection, stores the position and refreshes the page
 * indicator, arrows and caption. It also posts an ImageViewerPosition event on EventBus. It
 * scrolls the preview list to match unless that list started the change.
 */
package com.calvorix.travel.fragment;

import android.support.v4.view.ViewPager;

import com.calvorix.travel.model.Event;

final class ImageViewerPageChangeListener implements ViewPager.OnPageChangeListener {
    private ImageViewerFragment fragment;

    ImageViewerPageChangeListener(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.position = position;
        fragment.updatePageIndicator();
        fragment.updateArrows();
        fragment.updateCaption();

        org.greenrobot.eventbus.EventBus.getDefault().post(new Event.ImageViewerPosition(position));

        if (!fragment.pendingScroll) {
            ImageViewerFragment.scrollPreviewTo(fragment, position);
        }
        // Reset after every selection, so a flag set by the preview list suppresses only the one
        // matching scroll.
        fragment.pendingScroll = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
