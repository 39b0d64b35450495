package com.calvorix.travel.fragment.hotel;

final class AutoScrollRunnable implements Runnable {
    private HotelDetailMainFragment fragment;

    AutoScrollRunnable(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.bannerAdapter == null || !fragment.isHeaderCollapsed()) {
            return;
        }
        // From the last page it jumps to 0 without animation, after suppress. With count 5,
        // page 4 jumps to 0 and page 2 slides to 3.
        boolean lastSelected = fragment.mBannerViewPager.getCurrentItem()
                == fragment.bannerAdapter.getCount() -1;
        if (lastSelected) {
            fragment.bannerAdapter.suppress(true);
        }
        int item = lastSelected ? 0 : fragment.mBannerViewPager.getCurrentItem() + 1;
        fragment.mBannerViewPager.setCurrentItem(item, !lastSelected);
    }
}
