/*
 * Calls startAutoScroll on the fragment adapter each time a page is selected, whether by a swipe
 * or by AutoScrollRunnable's setCurrentItem. Scroll progress and scroll state changes are ignored.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v4.view.ViewPager;

final class RoomDescrpPageListener implements ViewPager.OnPageChangeListener {

    private HotelRoomDescrpFragmentAdapter adapter;

    RoomDescrpPageListener(HotelRoomDescrpFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        adapter.startAutoScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
