/*
 * Listener for the preview list that moves the image pager to the chosen item and marks the scroll
 * as coming from the preview list.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.adatper.hotel.ItemSelectListener;

final class ImagePageSelectListener implements ItemSelectListener {
    private ImageViewerFragment fragment;

    ImagePageSelectListener(ImageViewerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(int item) {
        // Set before setCurrentItem so the page-change listener sees the flag and does not scroll
        // the preview list back.
        fragment.pendingScroll = true;
        fragment.mViewPager.setCurrentItem(item);
    }
}
