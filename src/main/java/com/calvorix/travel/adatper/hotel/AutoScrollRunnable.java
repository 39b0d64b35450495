/*
 * Advances the room description pager by one page each time it runs, and wraps from the last page
 * back to the first. It does nothing until both the pager adapter and the view pager are set.
 */
package com.calvorix.travel.adatper.hotel;

final class AutoScrollRunnable implements Runnable {

    private HotelRoomDescrpFragmentAdapter adapter;

    AutoScrollRunnable(HotelRoomDescrpFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        if (adapter.pagerAdapter != null && adapter.viewPager != null) {
            // With 3 pages, current item 2 wraps to 0, while current item 1 moves on to 2.
            boolean scrollToFirst = adapter.viewPager.getCurrentItem() == adapter.pagerAdapter.getCount() - 1;
            adapter.viewPager.setCurrentItem(scrollToFirst ? 0 : adapter.viewPager.getCurrentItem() + 1);
        }
    }
}
