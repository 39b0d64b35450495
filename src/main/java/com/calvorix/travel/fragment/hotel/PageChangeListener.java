/*
 * Banner pager listener in which only onPageSelected acts. It resets imageOffset unless
 * ignoreNextPageChange was set, then reschedules auto-scroll.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
    private HotelDetailMainFragment fragment;

    PageChangeListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public final void onPageSelected(int position) {
        // ignoreNextPageChange spares imageOffset for one selection only, because it is cleared
        // right after.
        if (!fragment.ignoreNextPageChange) {
            fragment.imageOffset = 0;
        }
        fragment.ignoreNextPageChange = false;
        fragment.scheduleAutoScroll();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // do nothing
    }


}
