/*
 * Runnable that moves its AnimatedViewPager to the next page with animation, returning to page 0
 * after the last one.
 */
package com.calvorix.travel.widget;

import android.support.v4.view.PagerAdapter;

final class AutoScrollTask implements Runnable {

    private AnimatedViewPager pager;

    AutoScrollTask(AnimatedViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            int currentItem = pager.getCurrentItem();
            int total = adapter.getCount();
            int nextIndex = currentItem + 1;
            // With 3 pages and current item 2, nextIndex 3 wraps to 0; an empty adapter (count 0)
            // also yields 0.
            if (nextIndex >= total) {
                nextIndex = 0;
            }
            pager.setCurrentItem(nextIndex, true);
        }
    }

}
